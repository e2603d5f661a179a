/*
 * Works as an in-app browser for the URL passed in the "link" argument, with back, forward,
 * refresh and stop controls. MyWebViewClient keeps navigation inside the WebView and hides the
 * spinner when a page finishes. It also shows the back arrow only while there is back history and
 * reports through the optional delegate whether the fragment was visible to the user. The client's
 * onPageFinished flag is read in onResume to remove the toolbar, and onDestroyView shows it again.
 * Host lookup failures are replaced with the "networkProblem" app term.
 */
package com.abc.futebol.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;
import com.abc.futebol.ui.activities.main.AsyncResponse;
import com.tordebex.adapters.ToolbarAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class WebSocialFragment extends Fragment {
	
	private WebView webView;
	private String URL;
	private AVLoadingIndicatorView progressBar;
	/**
	 * Incremented on each back tap and never decremented.
	 */
	private int pageCounter = 0;
	private ImageView ivBack;
	private ImageView ivForward;
	/**
	 * Set by the WebView client on every finished page and consumed by the next onResume.
	 */
	private boolean onPageFinished = false;
	private ToolbarAdapter toolbarAdapter;
	/**
	 * Optional listener that onPageFinished reports to only when it is set.
	 */
	public AsyncResponse delegate = null;

	@Nullable
	@Override
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_web_social, container, false);
		ivBack = (ImageView) rootView.findViewById(R.id.ivArrowBack);
		ivForward = (ImageView) rootView.findViewById(R.id.ivArrowForward);
		ImageView ivRefresh = (ImageView) rootView.findViewById(R.id.ivArrowRefresh);
		ImageView ivStop = (ImageView) rootView.findViewById(R.id.ivArrowStop);

		// Hidden until a finished page shows there is back history.
		ivBack.setVisibility(View.INVISIBLE);

		webView = (WebView) rootView.findViewById(R.id.wvWeb);
		webView.setWebViewClient(new MyWebViewClient());
		webView.setBackgroundColor(Color.BLACK);
		progressBar = (AVLoadingIndicatorView) rootView.findViewById(R.id.animation);

		// "link" is the URL to load, and a true "flag" hides the spinner from the start. Without
		// arguments, URL stays null.
		Bundle arguments = getArguments();
		if (arguments != null) {
			URL = arguments.getString("link");
			boolean flag = arguments.getBoolean("flag");
			if(flag)
				progressBar.setVisibility(View.GONE);
		}

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAllowContentAccess(true);
		webView.getSettings().setDisplayZoomControls(true);
		webView.getSettings().setAllowFileAccessFromFileURLs(true);
		webView.getSettings().setAppCacheEnabled(true);
		// Loaded only after the client and settings are in place, so the first page already uses
		// them.
		webView.loadUrl(URL);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				webView.goBack();
				// After the first back tap pageCounter is at least 1, so the forward arrow is
				// tinted white. If canGoForward is false, the second check overrides that tint
				// with the other colour.
				pageCounter++;
				if(pageCounter > 0) {
					int color = Color.parseColor("#ffffff");
					ivForward.setColorFilter(color);
				}
				if(!webView.canGoForward()) {
					int color = Color.parseColor("#70E00614");
					ivForward.setColorFilter(color);
				}
			}
		});

		ivForward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				webView.goForward();
				// Once forward history is used up, the arrow gets the same tint the back handler
				// uses for that case.
				if(!webView.canGoForward()) {
					int color = Color.parseColor("#70E00614");
					ivForward.setColorFilter(color);
				}
			}
		});

		ivRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				webView.reload();
				// The spinner comes back on reload and is hidden again by onPageFinished.
				progressBar.setVisibility(View.VISIBLE);
			}
		});

		ivStop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				webView.stopLoading();
			}
		});

		return rootView;
	}

	@Override
	public void onDestroy(){
		// The null check covers a fragment destroyed without its view ever being created.
		if (webView != null) {
			webView.loadUrl("");
			webView.stopLoading();
			webView.destroy();

		}
		super.onDestroy();
	}

	@Override
	public void onDestroyView(){
		// Undoes the toolbar removal that onResume performs after a page has loaded.
		toolbarAdapter = (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter);
		if(toolbarAdapter != null) {
			toolbarAdapter.showToolbar();
		}
		super.onDestroyView();
	}

	@Override
	public void onResume(){
		super.onResume();
		MyApplication.getInstance().set("fragment", this);
		// The toolbar is removed only if a page finished since the last resume. The flag is
		// cleared so each finished page triggers this once.
		if(onPageFinished) {
			onPageFinished = false;
			toolbarAdapter = (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter);
			if(toolbarAdapter != null) {
				toolbarAdapter.removeToolbar();
			}
		}
	}

	private class MyWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Returning false lets the WebView load the requested page itself, so links and
			// redirects are followed and kept in its history.
			return false;
		}
		
        @Override
        public void onPageFinished(WebView view, String url) {
			// Runs on every finished page, including reloads and history moves.
			progressBar.setVisibility(View.GONE);

            super.onPageFinished(view, url);
			onPageFinished = true;
			// The back arrow is shown only while the WebView holds back history.
			if(webView.canGoBack()) {
				ivBack.setVisibility(View.VISIBLE);
			}else if(!webView.canGoBack()){
				ivBack.setVisibility(View.INVISIBLE);
			}
			if(delegate != null){
				// The delegate gets true only when the fragment is currently marked visible to the
				// user.
				if(getUserVisibleHint()) {
					delegate.loadedSite(true);
				}else {
					delegate.loadedSite(false);
				}
			}
        }

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}

		@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);
			errorResponse.getStatusCode();
		}

		private void statusCodeError(WebView view){
			String data = "<html>No data</html>";
			view.loadData(data, "text/html; charset=utf-8", "UTF-8");
		}

		@Override
		public void onReceivedError(WebView view , int errorCode,String description,String failingUrl)
		{
			// Only DNS host lookup failures, such as being offline, are replaced. Other errors
			// keep the WebView's default error page.
			if(errorCode == WebViewClient.ERROR_HOST_LOOKUP)
				hideErrorPage(view);

		}

		//hide error page when there is no connection
		private void hideErrorPage(WebView view){
            String data = null;
            // Wraps the "networkProblem" term in html tags, falling back to "No data" when the
            // term is missing.
            if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem") != null){
                data = "<html>"+((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm()+"</html>";
            }else{
                data = "<html>No data</html>";
            }
            view.loadData(data, "text/html; charset=utf-8", "UTF-8");
        }

	}

}
