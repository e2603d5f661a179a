/*
 * Lays a transparent FrameLayout over the view of a SupportMapFragment so that touches on the map
 * can be reported to a listener. onCreateView adds the overlay as the last child of the map's
 * layout. The overlay calls the listener on each press and release and then passes the event on,
 * so the map still gets every gesture. setListener must be called before the user first touches
 * the map.
 */
package com.abc.futebol.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkaroundGoogleMapsFragment extends SupportMapFragment
{
    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View layout = super.onCreateView(inflater, parent, savedInstanceState);
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        ((ViewGroup) layout).addView(frameLayout);
        return layout;
    }



    public void setListener(OnTouchListener listener)
    {
        mListener = listener;
    }
    public interface OnTouchListener
    {
        void onTouch();
    }




    public class TouchableWrapper extends FrameLayout
    {

        public TouchableWrapper(Context context)
        {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event)
        {
            // Only ACTION_DOWN and ACTION_UP reach the listener; moves and other actions go
            // straight through.
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    mListener.onTouch();
                    break;
                case MotionEvent.ACTION_UP:
                    mListener.onTouch();
                    break;
            }
            // Returning the superclass result lets the map keep handling the gesture, so the
            // listener only observes.
            return super.dispatchTouchEvent(event);
        }
    }
}
