package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

/**
 * Starts the camera app writing to a fixed file, or animates the limit view when the selection is
 * full.
 */
final class CameraCaptureListener implements View.OnClickListener
{
	CameraCaptureListener(AlbumHost paramAlbumHost)
	{
		this.host = paramAlbumHost;
	}

	@Override
	public final void onClick(View paramView)
	{
		// Capture is allowed only while the selected list holds fewer than 10 entries. The strip
		// adapter shows one fewer cell than the list size.
		if (WeShopAlbumView.getSelectedItems(this.host.albumView).size() < 10)
		{
			String str = Environment.getExternalStorageState();
			if (str.equals("mounted"))
			{
				// Every capture reuses the same path, so a new photo overwrites the previous
				// camera.jpg.
				WeShopAlbumView.setCameraPath(this.host.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(this.host.albumView).getPackageName() + "/files/" + "camera.jpg");
				File localFile = new File(WeShopAlbumView.getCameraPath(this.host.albumView));
				try
				{
					// The file and its directories are created before the camera writes to the
					// output uri. A creation failure is only logged, and the intent is still sent.
					if (!localFile.exists())
					{
						localFile.getParentFile().mkdirs();
						localFile.createNewFile();
					}
				}
				catch (IOException localIOException)
				{
					ApiClient.logError("ZhuiDebug", "Could not create file.", localIOException);
				}
				ApiClient.debug("ZhuiDebug", WeShopAlbumView.getCameraPath(this.host.albumView));
				Uri localUri = Uri.fromFile(localFile);
				Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
				localIntent.putExtra("output", localUri);
				WeShopAlbumView.getActivity(this.host.albumView).startActivityForResult(localIntent, 50001);
			}
			else
			{
				// The storage state string is appended to the message, so the user sees why the
				// camera cannot open.
				new AlertDialog.Builder(WeShopAlbumView.getActivity(this.host.albumView)).setMessage(WeShopAlbumView.getActivity(this.host.albumView).getString(R.string.storage_unavailable) + str).setCancelable(true).create().show();
				return;
			}
		}
		else
			WeShopAlbumView.getLimitView(this.host.albumView).startAnimation(WeShopAlbumView.getLimitAnimation(this.host.albumView));
	}

	private AlbumHost host;
}
