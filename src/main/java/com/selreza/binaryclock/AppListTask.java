/*
 * Fetches an XML app list from Constants.websiteUrl off the UI thread and turns each app element
 * into an AppInfo. Back on the UI thread, it adds one CommentApp preference per app to the
 * activity's recommend category. Each preference is stored in activity.cache under its icon URL,
 * which is the key IconLoadTask later uses to attach icons. For that reason the cache is filled
 * before that task is started. URL or network failures give an empty list, so nothing is added.
 */
package com.selreza.binaryclock;

import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class AppListTask extends AsyncTask {
	
	final SettingActivity activity;

    AppListTask(SettingActivity activity) {
    	this.activity = activity;
	}


    /**
     * 解析服务器上的xml配置，得到各语言的应用名称、链接和图标地址
     */
    private static  List fetchApps(){
    	// Returned even after a failure, so the caller gets an empty list rather than null.
    	List list = new ArrayList();
    	URL url;
    	Connection connection = null;
        try{
	        url = new URL(Constants.websiteUrl);
	        connection = HttpConnection.connect(url);
	        // Jsoup timeouts are in milliseconds, so this allows up to 50 seconds.
	        connection.timeout(50000);
	        Document document = connection.get();
	   
	        Elements elements = document.select("app");
	        	
	        for(Element element: elements){
	        	AppInfo app = new AppInfo();
	        	app.nameEn = element.attr("en");
	        	app.nameZh = element.attr("zh");
	        	app.nameZhCn = element.attr("zhcn");
	        	app.url = element.attr("url");
	        	app.iconUrl = element.attr("icon");
	            list.add(app);
	        }
        }catch(MalformedURLException e){
        	e.printStackTrace();
        }catch(IOException e){
        	e.printStackTrace();
        }
        return list;
    }


	@Override
	protected Object doInBackground(Object... params) {
		return AppListTask.fetchApps();
	}




	@Override
	protected void onPostExecute(Object result) {
		List list  = (List) result;
		
		if(list  != null && list .size() > 0){
			
			for(Iterator it = list.iterator(); it.hasNext(); ){
				AppInfo info = (AppInfo)it.next();
				CommentApp preference = new CommentApp(activity, null);
				preference.appUrl = info.url;
				// With a null language the name stays unset; any language other than the two
				// Chinese tags falls back to English.
				if(activity.language != null){
					if(activity.language.trim().equals("zh-CN")){
						preference.appName = info.nameZhCn;
					}else if(activity.language.trim().equals("zh-TW")){
						preference.appName = info.nameZh;
					}else{
						preference.appName = info.nameEn;
					}
				}
				// Must happen before IconLoadTask runs, because that task looks each preference up
				// by this URL and casts the result without a null check.
				activity.cache.put(info.iconUrl, preference);
				
				
				
				activity.recommendCategory.addPreference(preference);
			}
			
			try{
				// Icons are fetched only on API 11 and later; older devices keep the preferences
				// without icons.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					String []urls = new String[list.size()];
				
					for(int i = 0; i < urls.length;i++){
						urls[i] = ((AppInfo)list.get(i)).iconUrl;
					
					}
				    IconLoadTask iconTask = new IconLoadTask(activity);
				    iconTask.execute(urls);
				}
			}catch(Exception e){
				
			}
			
			
					
		}
		super.onPostExecute(list);
	}


}
