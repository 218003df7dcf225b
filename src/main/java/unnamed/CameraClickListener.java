/*
 * Starts the camera app to take a photo into a fixed file in the app's external files folder, with
 * request code 1 returning to the ActionView's activity. If external storage is not mounted, it
 * shows a dialog with the storage state appended instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraClickListener implements View.OnClickListener
{
    private ActionView actionView;
	
	public CameraClickListener(ActionView actionView)
	{
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View view)
	{
		String str = Environment.getExternalStorageState();
		if (str.equals("mounted"))
		{
			// The path is the same on every click, so each photo replaces the last; for package p
			// it is <external storage>/Android/data/p/files/camera.jpg.
			String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(actionView).getPackageName() + "/files/camera.jpg";
			File localFile = new File(filePath);
			try
			{
				// Parent folders and an empty file are created only when missing; if that fails,
				// the error is logged and the capture still starts.
				if (!localFile.exists())
				{
					localFile.getParentFile().mkdirs();
					localFile.createNewFile();
				}
			}
			catch (IOException localIOException)
			{
				ApiClient.logError("AppDebug", "Could not create file.", localIOException);
			}
			ApiClient.debug("AppDebug", filePath);
			Uri localUri = Uri.fromFile(localFile);
			Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			// The "output" extra tells the camera to write the full image to this Uri.
			localIntent.putExtra("output", localUri);
			ActionView.getActivity(actionView).startActivityForResult(localIntent, 1);
		}
		else
		{
			new AlertDialog.Builder(ActionView.getActivity(actionView)).setMessage(ActionView.getActivity(actionView).getString(R.string.storage_unavailable) + str).setCancelable(true).create().show();
		}
	}
}
