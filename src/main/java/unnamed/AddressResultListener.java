/*
 * Receives results from the address screens started with request code 60234 and shows the chosen
 * receiver on the order submit view. It always stores the receiver id, but stores the area and
 * starts AddressPriceRunnable only when the area differs, so the price is recalculated only for a
 * new area.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client806759.view.WeShopOrderSubmitView;

public final class AddressResultListener implements ActivityResultListener 
{
	final WeShopOrderSubmitView view;

	public AddressResultListener(WeShopOrderSubmitView view) 
	{
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 60234) 
		{
	      // Only result codes 10002 and 10003 carry a receiver; any other code leaves the view
	      // unchanged.
	      if ((resultCode == 10002) || (resultCode == 10003)) 
	      {
	    	  	ReceiverInfo receiver = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
	    	  	if (receiver != null) 
	    	  	{
	    	  		// The receiver fields are made visible and the hint hidden, switching the
	    	  		// block from the empty-address state to the filled one.
	    	  		WeShopOrderSubmitView.getReceiverLayout(this.view).setVisibility(View.VISIBLE);
	    	  		WeShopOrderSubmitView.getReceiverNameView(this.view).setVisibility(View.VISIBLE);
	    	  		WeShopOrderSubmitView.getReceiverPhoneView(this.view).setVisibility(View.VISIBLE);
	    	  		WeShopOrderSubmitView.getReceiverAddressView(this.view).setVisibility(View.VISIBLE);
	    	  		WeShopOrderSubmitView.getAddressHintView(this.view).setVisibility(View.GONE);
	    	  		
	    	  		WeShopOrderSubmitView.getReceiverNameView(this.view).setText(receiver.name);
	    	  		WeShopOrderSubmitView.getReceiverPhoneView(this.view).setText(receiver.phone);
	    	  		WeShopOrderSubmitView.getReceiverAddressView(this.view).setText(receiver.address);
	    	  		
	    	  		WeShopOrderSubmitView.setReceiverId(this.view, receiver.id);
	    	  		// Comparing areas avoids a price request when the user picks another address
	    	  		// in the same area.
	    	  		if(WeShopOrderSubmitView.getAreaId(this.view) != receiver.areaId)
	    	  		{
	    	  			WeShopOrderSubmitView.setAreaId(this.view, receiver.areaId);
		    	  		Thread thread = new Thread(new AddressPriceRunnable(this));
		    			thread.start();
	    	  		}
	    	  	}
	      }
		}
	}
}
