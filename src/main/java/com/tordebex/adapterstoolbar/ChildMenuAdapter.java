/*
 * Binds a list of sub menu cells into equal-width tiles inside a popup grid. Each tile shows a
 * Glide-loaded icon over a label. Tile size comes from the header's icons-per-row value and the
 * toolbar utility's sub row height. Label colour, size, font and case come from the header, and
 * the term map can replace a cell's raw term as the label. Tapping a tile hides its icon and hands
 * the cell's index, the tapped view, the loading indicator, the icon and the toolbar adapter to
 * the fragment delegate.
 */
package com.tordebex.adapterstoolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.adapters.ToolbarAdapter;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.UtilToolbar;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ChildMenuAdapter extends RecyclerView.Adapter<Item> {

    public Context context;
    public ArrayList<SubMenuCell> items;
    private LayoutInflater layoutInflater;
    private UtilToolbar util;
    private int dialogWidth;
    private WraperParser wraperParser;
    private Typeface bariol;
    private Typeface bariolBold;
   private HandleFragments delegate;
   private PopupWindow pw;
   /**
    * Maps a cell's raw term to its display term; a term with no entry is shown as it stands.
    */
   private LinkedHashMap<String,AppTerm> terms;
   private ToolbarAdapter toolbarAdapter;


    public ChildMenuAdapter(Context context, ArrayList<SubMenuCell> items, UtilToolbar util, WraperParser wraperParser, Typeface bariol, Typeface bariolBold, HandleFragments delegate, PopupWindow pw,LinkedHashMap<String, AppTerm> terms,ToolbarAdapter toolbarAdapter) {
        this.context = context;
        this.items=items;
        this.util=util;
        this.wraperParser=wraperParser;
        this.bariol=bariol;
        this.bariolBold=bariolBold;
        this.delegate=delegate;
        this.pw=pw;
        this.terms=terms;
        this.toolbarAdapter=toolbarAdapter;
    }

    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.square_dialog_item,parent,false);
        RelativeLayout mainLayout=(RelativeLayout)view.findViewById(R.id.mainLayout);
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
        // Tile width splits the drawer width by the header's icons-per-row count. For example,
        // 300px with "3" gives 100px per tile. The count must parse as an integer other than zero,
        // or parseInt or the division throws.
        dialogWidth=(int)view.getResources().getDimension(R.dimen.navigation_drawer_width);
        params.width=dialogWidth/Integer.parseInt(wraperParser.getHeader().getSubrowIconNr());
        params.height=util.getSubRowHeight(context);
        mainLayout.setLayoutParams(params);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(Item holder, int position) {
        addSubItem(holder,position);
    }

    private void addSubItem(final Item holder, final int position) {
        View view = holder.itemView;
        final  ImageView imageView=(ImageView)view.findViewById(R.id.image);
       final AVLoadingIndicatorView animation=(AVLoadingIndicatorView)view.findViewById(R.id.animation);
        TextView text=(TextView)view.findViewById(R.id.text);
        // Colour and size are parsed from header strings on every bind. Color.parseColor throws
        // IllegalArgumentException on an unreadable colour, and Float.parseFloat throws
        // NumberFormatException on a bad size.
        text.setTextColor(Color.parseColor(util.getHeaders().getSubrowFontColor()));
        text.setTextSize(Float.parseFloat(util.getHeaders().getSubrowFontSize()));
        // Any font name other than exactly "Bariol-Regular" gets the bold face.
        if(wraperParser.getHeader().getSubrowFont().equals("Bariol-Regular")) {
            text.setTypeface(bariol);
        }else{
            text.setTypeface(bariolBold);
        }
        // Only the value "1" turns on upper case; in either branch a term map entry, when present,
        // wins over the cell's own term.
        if(wraperParser.getHeader().getSubrowFontUpperCase().equals("1")){
           if(terms.get(items.get(position).getSubMenuTerm())!=null){
               text.setText(terms.get(items.get(position).getSubMenuTerm()).getTerm().toUpperCase());
           }else {
               text.setText(items.get(position).getSubMenuTerm().toUpperCase());
           }
            }else{
            if(terms.get(items.get(position).getSubMenuTerm())!=null){
                text.setText(terms.get(items.get(position).getSubMenuTerm()).getTerm());
            }else {
                text.setText(items.get(position).getSubMenuTerm());
            }
        }


        RelativeLayout.LayoutParams imageParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The icon is a centred square one third of the sub row height, so 90px gives 30px.
        imageParams.width = (int)(util.getSubRowHeight(context)/3f);
        imageParams.height = (int)(util.getSubRowHeight(context)/3f);
        imageParams.bottomMargin=(int)context.getResources().getDimension(R.dimen.five_dp);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The loading indicator takes the same params as the icon, so it covers exactly the icon's
        // spot.
        animation.setLayoutParams(imageParams);
        RelativeLayout.LayoutParams paramsText=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsText.addRule(RelativeLayout.BELOW,imageView.getId());
        text.setLayoutParams(paramsText);
        try {
            // The timestamp serves as both a query parameter and the cache signature, so a changed
            // timestamp forces a fresh fetch while an unchanged one can reuse the disk-cached
            // source. Any exception is printed and the bind carries on.
            Glide.with(context)
                    .load(items.get(position).getSubMenuIconUrl()+"?pic="+items.get(position).getSubMenuIconTs())
                    .priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(items.get(position).getSubMenuIconTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
            Log.i("running","run");
        } catch (Exception e) {
            e.printStackTrace();
        }



        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is hidden before the delegate call, and nothing in this adapter makes
                // it visible again. The delegate receives the icon and the indicator along with
                // the cell's index.
                imageView.setVisibility(View.INVISIBLE);
                delegate.openFragment(items.get(position).getSubMenuIndex(),v,animation,imageView,toolbarAdapter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
