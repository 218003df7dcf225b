/*
 * Starts the system camera to add a photo to the album selection. The shot goes to a fixed
 * camera.jpg under the app's external files folder, and that path is stored on the album view for
 * the result handler. The capture runs only while fewer than 10 items are selected; at the limit
 * the limit view plays its animation. Without mounted external storage, a dialog shows the storage
 * state.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraCaptureListener implements View.OnClickListener
{
	CameraCaptureListener(AlbumHost host)
	{
		this.host = host;
	}

	@Override
	public final void onClick(View view)
	{
		// With 10 items the adapter shows 9, which matches the "/9" counter.
		if (WeShopAlbumView.getSelectedItems(this.host.albumView).size() < 10)
		{
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED))
			{
				WeShopAlbumView.setCameraPath(this.host.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(this.host.albumView).getPackageName() + "/files/" + "camera.jpg");
				File file = new File(WeShopAlbumView.getCameraPath(this.host.albumView));
				// The file and its parent folders are created ahead of time; a failure is only
				// logged, and the intent is still sent with the same URI.
				try
				{
					if (!file.exists())
					{
						file.getParentFile().mkdirs();
						file.createNewFile();
					}
				}
				catch (IOException e)
				{
					ApiClient.logError("ZhuiDebug", "Could not create file.", e);
				}
				ApiClient.debug("ZhuiDebug", WeShopAlbumView.getCameraPath(this.host.albumView));
				Uri uri = Uri.fromFile(file);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				// Request code 50001 identifies this capture when the activity receives its
				// result.
				WeShopAlbumView.getActivity(this.host.albumView).startActivityForResult(intent, 50001);
			}
			else
			{
				new AlertDialog.Builder(WeShopAlbumView.getActivity(this.host.albumView)).setMessage(WeShopAlbumView.getActivity(this.host.albumView).getString(R.string.storage_unavailable) + state).setCancelable(true).create().show();
				return;
			}
		}
		else
			WeShopAlbumView.getLimitView(this.host.albumView).startAnimation(WeShopAlbumView.getLimitAnimation(this.host.albumView));
	}

	private AlbumHost host;
}
