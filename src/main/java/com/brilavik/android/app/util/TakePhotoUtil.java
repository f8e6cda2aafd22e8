/*
 * Helpers that launch image pick, camera capture and crop activities from a Fragment and turn
 * their results into file paths. getPhotoByCamera creates a timestamped file under the public
 * DCIM/Camera directory, passes it as the capture output and keeps its path in photoPath, because
 * the camera result then carries no data; getPhotoPath lets the caller read it back in
 * onActivityResult. getImagePath resolves a gallery result Uri to a path through the media store,
 * and getCropPhoto sends a file to the system crop action, which writes to a second file. Each
 * launch uses one of the REQUEST_ constants so the caller can tell the results apart.
 */
package com.brilavik.android.app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import cn.bratatro.sdk.common.util.FileUtil2;

import com.brilavik.android.app.LBDApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TakePhotoUtil {  
    public static final int CropOutputWidth = 680;
	public static final int CropOutputHeight = 400;

	public static final int REQUEST_PHOTO_LOCAL = 0x65;
	public static final int REQUEST_PHOTO_CAMERA = 0x66;
	public static final int REQUEST_CLIP_IMAGE = 0x67;
	  
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	  
	private static final String TAG ="TakePhotoUtil";
   /**
    * Only read by hasCamera when getPhotoByCamera runs.
    */
   private Context context;
   
   /**
    * Path of the last file handed to the camera; stays null until getPhotoByCamera succeeds and is
    * overwritten by each later successful call.
    */
   private String photoPath;
   
    public TakePhotoUtil(Context context){ 
        this.context =context; 
    } 
    
	/**
	  *  利用自带的截图应用
	  */
	public void getCropPhoto(Fragment fragment, String inPath, String outPath, int outWidth, int outHeight) {
		Log.d(TAG, "CropPhoto");
		  
		// A null or empty input path returns without starting anything; outPath is not checked, so
		// it must be non-null for new File(outPath).
		if(inPath == null || inPath.isEmpty()){
			return;
		}

		Log.d(TAG, "Filepath != null");
		File in = new File(inPath);
		File out = new File(outPath);
		// A missing input file is ignored silently as well, so the caller then gets no
		// REQUEST_CLIP_IMAGE result.
		if(in !=null && in.exists()){
			Log.d(TAG, "out != null");
			// aspectX and aspectY get the output size itself, so the crop frame keeps the
			// outWidth:outHeight ratio, such as 680 by 400; return-data false together with output
			// has the crop app write a JPEG to outPath.
			Intent intent = new Intent("com.android.camera.action.CROP", null);
			// 设置数据uri和类型为图片类型
			intent.setDataAndType(Uri.fromFile(in), "image/*").putExtra("crop","true")
					// aspectX aspectY 是宽高的比例
					.putExtra("aspectX", outWidth).putExtra("aspectY", outHeight)
					// outputX outputY 是裁剪图片宽高
					.putExtra("outputX", outWidth)
					.putExtra("outputY", outHeight)
					.putExtra("scale", true).putExtra("scaleUpIfNeeded", true)
					.putExtra("return-data", false)
					.putExtra("output", Uri.fromFile(out))
					.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
							
			fragment.startActivityForResult(intent, REQUEST_CLIP_IMAGE);

		}
	}
	
    public void getLocalPhoto(Fragment fragment){ 
        Intent intent =new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*"); 
        fragment.startActivityForResult(intent, REQUEST_PHOTO_LOCAL); 
    } 


    /**
     * Returns the absolute path of the target file, or null without launching anything when
     * DCIM/Camera cannot be created or the device reports no camera feature.
     */
    public String getPhotoByCamera(Fragment fragment){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定图片存放位置，指定后，在onActivityResult里得到的Data将为null
        File file = createMediaFile(MEDIA_TYPE_IMAGE);

        if(file != null && hasCamera(context)){
        	this.photoPath = file.getAbsolutePath().toString();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            fragment.startActivityForResult(intent, REQUEST_PHOTO_CAMERA);
            return this.photoPath;
        }
        else{
            return null;
        }
    }

    public String getPhotoPath(){
    	return this.photoPath;
    }

    public void setPhotoPath(String photoPath){
    	this.photoPath = photoPath;
    }

	/**
	 * Returns an empty string for null data; when READ_EXTERNAL_STORAGE is not granted it shows a
	 * toast, requests it with request code 100 and returns null, so the caller has to try again
	 * after the permission result.
	 */
	public String getImagePath(Activity activity, Intent data){
		if(data ==null){
			return "";
		}
	    String imagePath = null; 
	    
		 if(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
		        != PackageManager.PERMISSION_GRANTED) {
	        Toast.makeText(activity, "请允许读取外部存储卡权限", Toast.LENGTH_LONG).show();
		    ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
		 }
		else{
		    Uri uri =data.getData();
		    String[] proj = { MediaStore.Images.Media.DATA };
			@SuppressWarnings("deprecation")
		    Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
		    if(cursor !=null){
			    int column_index =cursor.getColumnIndexOrThrow(proj[0]);
		        // Only the first row is read; a cursor with no rows leaves the result null.
		        if(cursor.moveToNext()){
		        	imagePath =cursor.getString(column_index);
		        }
		        try{
		        	// The cursor is closed here only below API 14; otherwise the managedQuery
		        	// cursor stays managed by the activity. Any error parsing the SDK string is
		        	// swallowed.
		        	if(Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
		        		cursor.close();
		        	}
		        }catch(Exception ex){
				}
		    }  
		    else{
		    	// With no cursor the Uri's own path is returned, which is a file path only for
		    	// file: Uris.
		    	imagePath = data.getData().getPath();
		    }
		}
	    return imagePath;
	}   

	/**
	 * Builds a path in the app's photo subdirectory whose name is the second-resolution timestamp
	 * passed through HashUtil.generate, with no extension; any exception is printed and yields
	 * null.
	 */
	public static String CreatePhotoPath(){
		try{
		  	Date now = new Date();
		  	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");  
		  	String fileNamePrex = dateFormat.format(now);
		  	Log.d(TAG, "date = " + fileNamePrex);
		  	//创建核心应用子文件夹
		  	File dir = FileUtil2.getCoreSubDir(LBDApplication.getInstance().getApplicationContext(), "photo");

		  	fileNamePrex = HashUtil.generate(fileNamePrex);
	        return dir.getAbsolutePath() + "/" + fileNamePrex;
		}
	    catch(Exception ex){
	            ex.printStackTrace();
	    }
	
	    return null;
	}

	/**
	 * Joins two path parts with exactly one slash between them: "a/" + "/b" and "a" + "b" both
	 * give "a/b". Both arguments must be non-null.
	 */
	public static String appendUri(String urip,String uri1){
        if (urip.endsWith("/")) {
            if (!uri1.startsWith("/")) {
                urip += "/" + uri1;
            } else {
                urip += uri1.substring(1);
            }
        } else {
            if (uri1.startsWith("/")) {
                urip += uri1;
            } else {
                urip += "/" + uri1;
            }
        }
        return urip;
	}
	
	  /** Create a file Uri for saving an image or video */
	  private Uri createMediaUri(int type){
	      return Uri.fromFile(createMediaFile(type));
	  }

	  /** Create a File for saving an image or video */
	  @SuppressLint("SimpleDateFormat")
	private File createMediaFile(int type){
		  
	    // To be safe, you should check that the SDCard is mounted
	    // using Environment.getExternalStorageState() before doing this.
		  File mediaStorageDir = new File(
				Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				"Camera");
	    // This location works best if you want the created images to be shared
	    // between applications and persist after your app has been uninstalled.

	    // Create the storage directory if it does not exist
	    if (! mediaStorageDir.exists()){
	        if (! mediaStorageDir.mkdirs()){
	        	Log.d(TAG, "failed to create directory");
	            return null;
	        }
	    }

	    // Create a media file name
	    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	    File mediaFile;
	    if (type == MEDIA_TYPE_IMAGE){
	        mediaFile = new File(mediaStorageDir.getPath() + File.separator +
	        "IMG_"+ timeStamp + ".jpg");
	    } else if(type == MEDIA_TYPE_VIDEO) {
	        mediaFile = new File(mediaStorageDir.getPath() + File.separator +
	        "VID_"+ timeStamp + ".mp4");
	    } else {
	        // Any type other than MEDIA_TYPE_IMAGE or MEDIA_TYPE_VIDEO yields null.
	        return null;
	    }

	    return mediaFile;
	  }

	  private boolean hasCamera(Context context){
	        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	  }
}
