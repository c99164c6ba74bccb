/*
 * Loads the bitmap for each given icon URL in the background, then sets it on the CommentApp that
 * AppListTask cached under the same URL. Each icon is kept in the activity's files directory,
 * named by the last path segment of its URL. A stored file is decoded directly. A missing or
 * undecodable file triggers a download, which is saved when it holds pixel data.
 */
package com.selreza.binaryclock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class IconLoadTask extends AsyncTask {

	
	final SettingActivity activity;

    public IconLoadTask(SettingActivity activity) {
		this.activity = activity;
    	
    }
    
    

    
    private  Map loadIcons(String... urls){
	       Map map = new HashMap();
	      
	       for(int i = 0; i < urls.length; i++){
	    	    Bitmap bitmap = null;
	    	    String []name = urls[i].split("/");
	    	    // For a URL ending in icons/a.png the file name is a.png, so two URLs ending in
	    	    // the same name share one stored file.
	    	    String fileName = name[name.length - 1];
	    	    String path =  activity.getFilesDir().getPath();
	    		File   file = new File( activity.getFilesDir(), fileName);
	    		if(!file.exists()){
	    			bitmap =  SettingActivity.downloadBitmap(urls[i]);
	    			// Only bitmaps with a nonzero byte size are written; a failed download still
	    			// goes into the map as null.
	    			if(bitmap != null && (bitmap.getRowBytes() * bitmap.getHeight() > 0)){
		    			BitmapSaver.saveBitmap(bitmap, path, fileName);
		    		}
	    		}else{
	    			bitmap = BitmapFactory.decodeFile(path + "/" + fileName);
	    			if(bitmap == null){
	    				bitmap =  SettingActivity.downloadBitmap(urls[i]);
	    				if(bitmap != null && (bitmap.getRowBytes() * bitmap.getHeight() > 0)){
	    	    			BitmapSaver.saveBitmap(bitmap, path, fileName);
	    	    		}
	    			}
	    		}
	    		map .put(urls[i],bitmap);
	       }        
	       return map;
      
   }

	@Override
	protected Object doInBackground(Object... urls) {
		return loadIcons((String[])urls);
	}

	@Override
	protected void onPostExecute(Object result) {
		Map map = (Map) result;
		if(map != null){
			for(Iterator iter = map.keySet().iterator(); iter.hasNext();){
				String url = (String) iter.next();	
				Bitmap bitmap = (Bitmap) map.get(url);
				// The key matches the one AppListTask used with cache.put, so each URL finds its
				// own preference.
				CommentApp app = (CommentApp)activity.cache.get(url);
				app.setIcon(new BitmapDrawable(bitmap));
			    app.iconDrawable = new BitmapDrawable(bitmap);
				activity.recommendCategory.addPreference(app);
			}
		}
		super.onPostExecute(map);
		
	}
	
}
