/*
 * Shows a web page in a WebView, with a loading animation and back, forward, refresh and stop
 * buttons drawn over it. onCreateView reads the address and an optional flag from the fragment
 * arguments, sets up the WebView and starts loading. MyWebViewClient then reacts to each finished
 * page: it hides the animation, shows or hides the back arrow, hides the shared toolbar and
 * reports to the delegate. The toolbar comes from the application-wide MyApplication map. It is
 * removed after each finished page and on a resume that follows one, and shown again in
 * onDestroyView.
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

/**
 * Class that show a WebView in the fragment with an animation while is loading the page inside.
 */
public class WebSocialFragmentAnimation extends Fragment
{
    /**
     * Gets a loadedSite callback after every finished page; while it is null no callback is made.
     */
    public AsyncResponse delegate;
    private AVLoadingIndicatorView progressBar;
    private String URL;
    private WebView webView;
    private ImageView ivBack;
    private ImageView ivForward;
    /**
     * Grows by one on each back press and never goes down, so after any back press it is above
     * zero.
     */
    private int pageCounter = 0;
    private ToolbarAdapter toolbarAdapter;
    /**
     * Set by onPageFinished and cleared by onResume, so the toolbar is removed again when the
     * fragment comes back after a page had loaded.
     */
    private boolean onPageFinished = false;


    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_web_social, container, false);

        ivBack = (ImageView) view.findViewById(R.id.ivArrowBack);
        ivForward = (ImageView) view.findViewById(R.id.ivArrowForward);
        ImageView ivRefresh = (ImageView) view.findViewById(R.id.ivArrowRefresh);
        ImageView ivStop = (ImageView) view.findViewById(R.id.ivArrowStop);
        // Stays hidden until onPageFinished finds history to go back to.
        ivBack.setVisibility(View.INVISIBLE);

        webView = (WebView) view.findViewById(R.id.wvWeb);
        webView.setWebViewClient(new MyWebViewClient());

        webView.setBackgroundColor(Color.BLACK);

        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.animation);

        Bundle bundle = this.getArguments();

        if(bundle != null)
        {
            // The "link" argument is the address passed to loadUrl below.
            URL = bundle.getString("link");

            // A true "flag" argument removes the animation before the first load, so no loading
            // indicator appears until refresh makes it visible again.
            if (bundle.getBoolean("flag"))
            {
                progressBar.setVisibility(View.GONE);
            }
        }

        // These settings must be applied before loadUrl so that the first page already loads with
        // them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.loadUrl(URL);

        ivBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                webView.goBack();
                // Because the counter only grows, the test below passes on every back press and
                // gives the forward arrow the normal white tint.
                pageCounter++;

                if (pageCounter > 0)
                {
                    int normalColor = Color.parseColor("#ffffff");
                    ivForward.setColorFilter(normalColor);
                }
                // This check runs after the white tint, so when the WebView reports no forward
                // history the disabled tint wins.
                if (!webView.canGoForward())
                {
                    int disabledColor = Color.parseColor("#70E00614");
                    ivForward.setColorFilter(disabledColor);
                }
            }
        });
        ivForward.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                webView.goForward();

                // Once the end of history is reached the arrow gets the disabled tint; only a back
                // press sets it white again.
                if(!webView.canGoForward())
                {
                    int disabledColor = Color.parseColor("#70E00614");
                    ivForward.setColorFilter(disabledColor);
                }
            }
        });
        ivRefresh.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                webView.reload();
                // The animation shows again on refresh and stays until onPageFinished hides it.
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        ivStop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                webView.stopLoading();
            }
        });

        return view;
    }




    @Override
    public void onDestroy()
    {
        if(webView!=null)
        {
            // A blank load and stopLoading run before destroy, because the WebView must not be
            // used after destroy.
            webView.loadUrl("");
            webView.stopLoading();
            webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        // Shows the shared toolbar again, which onPageFinished and onResume had removed while this
        // page was on screen.
        toolbarAdapter = (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter);
        if(toolbarAdapter != null)
            toolbarAdapter.showToolbar();

        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Stores this fragment in the application map under the key "fragment" on every resume.
        MyApplication.getInstance().set("fragment", this);

        if(onPageFinished)
        {
            onPageFinished = false;
            toolbarAdapter = (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter);

            if(toolbarAdapter != null)
                toolbarAdapter.removeToolbar();
        }
    }




    /**
     * Custom WebViewClient that keeps navigation inside this WebView: any link followed loads in it.
     */
    private class MyWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            // Any navigation the page starts is left to the WebView (false), which loads it in
            // place.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // Runs for every finished page, including reloads and links followed inside the
            // WebView, so the animation is hidden each time.
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);

            onPageFinished = true;

            // The back arrow is visible only while the WebView has history to return to.
            if(webView.canGoBack())
            {
                ivBack.setVisibility(View.VISIBLE);
            }

            else if(!webView.canGoBack())
            {
                ivBack.setVisibility(View.INVISIBLE);
            }

            // The toolbar is fetched fresh from the application map each time, so a missing entry
            // just skips the removal.
            toolbarAdapter = (ToolbarAdapter) MyApplication.getInstance().get(SingletoneMapKeys.ToolbarAdapter);
            if(toolbarAdapter != null)
                toolbarAdapter.removeToolbar();

            if(delegate!=null)
            {
                // Passes true when the fragment is visible to the user and false when the page
                // finished while it was hidden.
                if (getUserVisibleHint())
                    delegate.loadedSite(true);
                else
                    delegate.loadedSite(false);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
        {
            super.onReceivedHttpError(view, request, errorResponse);

            errorResponse.getStatusCode();
        }

        private void statusCodeError(WebView view)
        {
            view.loadData("<html>"+"No data</html>", "text/html; charset=utf-8", "UTF-8");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // Only a failed host lookup replaces the page; any other load error leaves the
            // WebView's own handling in place.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP)
            {
                //Sem internet
                hideErrorPage(view);
            }
        }

        private void hideErrorPage(WebView view)
        {
            // Reads the "networkProblem" term from the shared "appTerms" map and wraps it in a
            // minimal HTML page. If that term is absent it shows a fixed "No data" page instead.
            // The map itself must already be stored under "appTerms".
            LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");

            if(appTerms.get("networkProblem")!=null)
                view.loadData("<html>"+appTerms.get("networkProblem").getTerm()+"</html>", "text/html; charset=utf-8", "UTF-8");
            else
                view.loadData("<html>"+"No data</html>", "text/html; charset=utf-8", "UTF-8");
        }
    }
}
