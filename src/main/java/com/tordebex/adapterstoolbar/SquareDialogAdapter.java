/*
 * Fills a grid of top-level menu tiles, sized from the display width and the row height, and
 * handles taps on them. A tile whose cell has sub cells opens a square popup holding a
 * ChildMenuAdapter grid. The popup blurs the background, puts the cell's label in the screen title
 * and hides the main list until it is dismissed. Other tiles pass their index to the fragment
 * delegate. The childShowed flag allows one popup at a time, and the dismiss listener clears it.
 * The popup view is inflated once and reused, and each new popup goes to the delegate and, when
 * present, to the toolbar adapter as its PWhandler.
 */
package com.tordebex.adapterstoolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.UtilToolbar;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SquareDialogAdapter extends RecyclerView.Adapter<Item> {

    private Context context;
    private LinkedHashMap<String, MenuRow> items;
    private LayoutInflater layoutInflater;
    /**
     * Fixed at construction from menuCells.size(), so later changes to the list do not change the
     * item count.
     */
    private int listLength=0;
    private int displayWidth=0;
    private UtilToolbar util;
    private List<MenuCell> menuCells;
    private WraperParser wraperParser;
    private RecyclerView recyclerView;
    final RelativeLayout blur;
    final Typeface Bariol;
    final Typeface BariolBold;
    final TextView textView;

    final Animation fadeIn;
    final Animation fadeOut;
    private HandleFragments delegate;
    private PopupWindow pw;
    /**
     * True from a popup-opening tap until that popup is dismissed; while true, further taps on sub
     * menu tiles do nothing.
     */
    private boolean childShowed=false;
    private LinkedHashMap<String, AppTerm> terms;
    private ToolbarAdapter toolbarAdapter;
    /**
     * Inflated once and used as the content of every popup, so its child grid gets a new adapter
     * and layout manager on each open.
     */
    private View popUpView;
    /**
     * The toolbar adapter acting as a PWhandler; it is null when built by the drawer constructor,
     * which passes no toolbar adapter.
     */
    private PWhandler pwHandler;
    private Display display;
    private ChildMenuAdapter childMenuAdapter;


    /**
     * The activity must hold the blur_screen and screen_name views, since they are used at once to
     * style the title and hide the blur. The item count is fixed here from menuCells.
     */
    public SquareDialogAdapter(LinkedHashMap<String, MenuRow> items, ArrayList<MenuCell> menuCells, Context context, UtilToolbar util, WraperParser wraperParser, Activity act, RecyclerView recyclerView,Typeface Bariol,Typeface BariolBold,HandleFragments delegate,LinkedHashMap<String, AppTerm> terms,ToolbarAdapter toolbarAdapter) {
       this.items=items; this.context=context; this.util=util; this.menuCells=menuCells;
        this.listLength=menuCells.size();
        this.wraperParser=wraperParser;
        this.recyclerView=recyclerView;
        this.Bariol=Bariol;
        this.BariolBold=BariolBold;
        this.delegate=delegate;
        this.terms=terms;
        this.toolbarAdapter=toolbarAdapter;
        pwHandler=toolbarAdapter;
       blur=(RelativeLayout)act.findViewById(R.id.blur_screen);
        textView=(TextView)act.findViewById(R.id.screen_name);
        textView.setTextColor(Color.parseColor(wraperParser.getHeader().getCellFontColor()));
        // Same font rule as the tiles: only "Bariol-Regular" gets the regular face, and anything
        // else gets bold.
        if(wraperParser.getHeader().getCellFont().equals("Bariol-Regular")){
            textView.setTypeface(Bariol);
        }else{
            textView.setTypeface(BariolBold);
        }
        blur.setVisibility(View.GONE);
        fadeIn = AnimationUtils.loadAnimation(context, R.anim.popup_show);
        fadeOut=AnimationUtils.loadAnimation(context, R.anim.popup_hide);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's XML layout params are not applied; each
        // PopupWindow gives the size instead.
        popUpView = inflater.inflate(R.layout.dialog_design, null);
        display = act.getWindowManager().getDefaultDisplay();
    }

    /**
     * The drawer's form: the rows and cells are the whole menu's, and no toolbar adapter goes
     * along.
     */
    public SquareDialogAdapter(Context context, UtilToolbar util, WraperParser wraperParser, Activity act, RecyclerView recyclerView, Typeface Bariol, Typeface BariolBold, HandleFragments delegate, LinkedHashMap<String, AppTerm> terms) {
        // new ArrayList copies the utility's cell list, so tile positions follow the cells as they
        // were at construction.
        this(wraperParser.getMenuRowmap(), new ArrayList<MenuCell>(util.getMenuCellsList()), context, util, wraperParser, act, recyclerView, Bariol, BariolBold, delegate, terms, null);
    }

    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the item's root layout params from XML are dropped; only
        // mainLayout's params are adjusted.
        View view = layoutInflater.inflate(R.layout.square_dialog_item,null);
        RelativeLayout mainLayout=(RelativeLayout)view.findViewById(R.id.mainLayout);
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
        // Cell width comes from the full display width, not a drawer dimension. For example,
        // 1080px with 4 cells in row "0" gives 270px per cell. Row "0" must exist and have cells.
        // displayWidth is also the popup size, so it has to be set here before any tap.
        displayWidth=display.getWidth();
        Log.d("Display",String.valueOf(displayWidth));
        Float.parseFloat(util.getHeaders().getCellRatio());
        // Tile height is the utility's row height, whatever the width turns out to be.
        params.height=util.getRowHeight();
        params.width=displayWidth/(wraperParser.getMenuRowmap().get("0").getMenuCells().size());
        mainLayout.setLayoutParams(params);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(Item holder, int position) {
        addItem(holder,position);
    }

    private void addItem(final Item holder, final int position) {
        final View view = holder.itemView;
         RelativeLayout relativeLayout=(RelativeLayout)view.findViewById(R.id.background);
        final AVLoadingIndicatorView animation=(AVLoadingIndicatorView)view.findViewById(R.id.animation);
        final  ImageView imageView=(ImageView)view.findViewById(R.id.image);
        View botomLine=view.findViewById(R.id.botom_line);
        // The string "#" means no separator colour, so the layout's own colour stays; any other
        // value must be a colour that parseColor accepts.
        if(!wraperParser.getHeader().getMenuSeparatorColor().equals("#")){
            botomLine.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuSeparatorColor()));
        }
        RelativeLayout.LayoutParams paramsSeperator=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The separator height is derived by the utility from the header's menu offset value and
        // pinned to the bottom of the tile.
        paramsSeperator.height=util.getSeperatorHeight((util.getHeaders().getMenuOffset()));
        paramsSeperator.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        botomLine.setLayoutParams(paramsSeperator);

        // The same "#" sentinel applies to cell backgrounds. An empty alpha string gives the
        // view full opacity; otherwise it must parse as a float from 0 to 1. A reused view is
        // reset to the layout's defaults first.
        if(!menuCells.get(position).getCellBgColor().equals("#")){
            relativeLayout.setBackgroundColor(Color.parseColor(menuCells.get(position).getCellBgColor()));
        } else {
            relativeLayout.setBackground(null);
        }
        if(!menuCells.get(position).getCellBgAlpha().equals("")) {
            relativeLayout.setAlpha(Float.parseFloat(menuCells.get(position).getCellBgAlpha()));
        } else {
            relativeLayout.setAlpha(1f);
        }
        TextView text=(TextView)view.findViewById(R.id.text);
        if(wraperParser.getHeader().getCellFont().equals("Bariol-Regular")){
            text.setTypeface(Bariol);
        }else{
            text.setTypeface(BariolBold);
        }
        text.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
        text.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));
        // Unlike the child tiles, the non-upper-case branch forces lower case instead of leaving
        // the text as is.
        if(wraperParser.getHeader().getMenuFontUpperCase().equals("1")){
           if(terms.get(menuCells.get(position).getTerm())!=null){
               text.setText(terms.get(menuCells.get(position).getTerm()).getTerm().toUpperCase());
           }else {
               text.setText(menuCells.get(position).getTerm().toUpperCase());
           }
        }else{
            if(terms.get(menuCells.get(position).getTerm())!=null){
                text.setText(terms.get(menuCells.get(position).getTerm()).getTerm().toLowerCase());
            }else {
                text.setText(menuCells.get(position).getTerm().toLowerCase());
            }
       }


       RelativeLayout.LayoutParams imageParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The icon is a centred square one third of the row height, so 120px gives 40px. The
        // loading indicator keeps its XML params here.
        imageParams.width=(int)(util.getRowHeight()/3f);
        imageParams.height=(int)(util.getRowHeight()/3f);
        imageParams.bottomMargin=(int)context.getResources().getDimension(R.dimen.five_dp);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams paramsText=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsText.addRule(RelativeLayout.BELOW,imageView.getId());
        text.setLayoutParams(paramsText);
        try {


            // Cache busting works as in ChildMenuAdapter: the timestamp is both a query parameter
            // and the Glide signature, and failures are only printed.
            Glide.with(context)
                    .load(menuCells.get(position).getIconUrl()+"?pic="+menuCells.get(position).getIconTs())
                    .priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(menuCells.get(position).getIconTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);

            Log.i("running","run");


        } catch (Exception e) {
            e.printStackTrace();
        }

       // The click behaviour is chosen at each bind. A cell with at least one sub cell opens the
       // popup, and any other cell opens a fragment. getSubMenuCells must not return null.
       if(menuCells.get(position).getSubMenuCells().size()>0) {
           view.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Opens a popup with the sub menu cells over a blurred background
                   if(!childShowed) {
                       childShowed = true;

                          // The popup is a square with sides of displayWidth and is not focusable.
                          pw = new PopupWindow(popUpView, displayWidth, displayWidth, false);
                     pw.setAnimationStyle(R.style.PopUpAnimation);
                           // Shown at the left edge of the tapped view's window with no offset.
                           pw.showAtLocation(view, Gravity.LEFT, 0, 0);
                           pw.setOutsideTouchable(true);
                           pw.setTouchable(true);

                       // The screen title gets the tapped cell's label under the same term and
                       // case rules as the tile.
                       if (wraperParser.getHeader().getMenuFontUpperCase().equals("1")) {
                           if (terms.get(menuCells.get(position).getTerm()) != null) {
                               textView.setText(terms.get(menuCells.get(position).getTerm()).getTerm().toUpperCase());
                           } else {
                               textView.setText(menuCells.get(position).getTerm().toUpperCase());
                           }
                       } else {
                           if (terms.get(menuCells.get(position).getTerm()) != null) {
                               textView.setText(terms.get(menuCells.get(position).getTerm()).getTerm().toLowerCase());
                           } else {
                               textView.setText(menuCells.get(position).getTerm().toLowerCase());
                           }
                       }
                       // The title fills its parent below a 25dp top margin.
                       RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                       paramsText.topMargin=(int)context.getResources().getDimension(R.dimen.twennty_five_dp);
                       textView.setLayoutParams(paramsText);
                       // Given in pixels, which matches getDimension returning a pixel value.
                       textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.header_text_size));
                       blur.setVisibility(View.VISIBLE);
                       blur.startAnimation(fadeIn);
                       // Tapping the blur dismisses the popup held in the field, which runs the
                       // dismiss listener set below.
                       blur.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               pw.dismiss();
                           }
                       });
                       // The main grid fades out and stays invisible until the popup is dismissed.
                       recyclerView.startAnimation(fadeOut);
                       recyclerView.setVisibility(View.INVISIBLE);
                       RecyclerView childList = (RecyclerView) popUpView.findViewById(R.id.menu_childs);
                       RelativeLayout roundedLayout=(RelativeLayout)popUpView.findViewById(R.id.rounded_relative_background);
                       // The background is tinted only when a colour other than "#" and a
                       // non-empty alpha are both set. For example, "#FF0000" with "0.5" becomes
                       // "#80FF0000", which parseColor reads as ARGB.
                       if(!wraperParser.getHeader().getSubRowBgColor().equals("#") && !wraperParser.getHeader().getSubrowBgAlpha().equals("")){
                           roundedLayout.setBackgroundColor(Color.parseColor(addAlpha(wraperParser.getHeader().getSubRowBgColor(),Double.parseDouble(wraperParser.getHeader().getSubrowBgAlpha()))));

                       }
                       // The span count is the same header value ChildMenuAdapter divides the tile
                       // width by, so a grid row holds that many tiles.
                       int iconNumber = Integer.parseInt(wraperParser.getHeader().getSubrowIconNr());
                       GridLayoutManager gridLayoutManager = new GridLayoutManager(context, iconNumber);
                       // A fresh child adapter is built for each opening, bound to this cell's sub
                       // cells and the new popup.
                       childMenuAdapter = new ChildMenuAdapter(context, menuCells.get(position).getSubMenuCells(), util, wraperParser, Bariol, BariolBold, delegate, pw, terms, toolbarAdapter);
                       childList.setLayoutManager(gridLayoutManager);
                       childList.setItemAnimator(new DefaultItemAnimator());
                       childList.setAdapter(childMenuAdapter);
                       // On dismiss, the flag is cleared so another popup can open, the blur fades
                       // away and the main grid returns.
                       pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                           @Override
                           public void onDismiss() {
                               childShowed=false;
                               blur.startAnimation(fadeOut);
                               recyclerView.startAnimation(fadeIn);
                               recyclerView.setVisibility(View.VISIBLE);
                               blur.setVisibility(View.GONE);
                               pw.dismiss();
                           }

                       });

                       // The delegate receives every new popup, and the toolbar adapter receives
                       // it too only when one was supplied.
                       delegate.dismisPopUp(pw);
                       if (pwHandler != null) pwHandler.handlePW(pw);
                   }

               }
           });
       }else{
           // A leaf tile behaves like a child tile: it hides its icon and asks the delegate to
           // open the fragment for this cell's index.
           view.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   imageView.setVisibility(View.INVISIBLE);
                   delegate.openFragment(menuCells.get(position).getIndex(),v,animation,imageView,toolbarAdapter);
               }
           });
       }
    }

    @Override
    public int getItemCount() {
        // Returns the count fixed in the constructor, not the current list size.
        return listLength;
    }


    // Inserts the opacity as a two-digit hex alpha right after the '#'
    public static String addAlpha(String rgb, double opacity) {
        // The opacity, from 0 to 1, is scaled to 0 to 255, rounded and written as lower-case hex.
        // For example, 0.05 gives 13, which is "d" and is padded to "0d". Values outside 0 to 1 do
        // not give two digits. Every '#' in rgb is replaced, so the input should hold only the
        // leading one.
        String alphaHex = Long.toHexString(Math.round(opacity * 255));
        return rgb.replace("#", "#" + (alphaHex.length() == 1 ? "0" + alphaHex : alphaHex));
    }
}
