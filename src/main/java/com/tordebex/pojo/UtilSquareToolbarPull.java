/*
 * Turns the menu parsed by a WraperParser into pixel sizes and Android views for a square-cell
 * toolbar. The constructor reads the screen width and flattens every row's cells into a list
 * shared by all instances. The size methods derive cell, subrow, separator and offset heights from
 * that width and the header's ratio and percentage strings. getLayoutsList builds one vertical
 * LinearLayout per cell, with a Glide-loaded icon and a caption, and records each in
 * LayoutsObjects grouped by row. Rows are looked up by the string keys "0" up to size-1.
 */
package com.tordebex.pojo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UtilSquareToolbarPull {
    private WraperParser wraperParser;
    private LinkedHashMap<String,MenuRow> menuRowmap;
    /**
     * Static, so one list is shared by every instance; each constructor call clears and refills
     * it.
     */
    private static List<MenuCell> menuCells=new ArrayList<>();
    /**
     * Never cleared: each getLayoutsList call appends one entry per cell, so a second call holds
     * every cell twice.
     */
    private List<LayoutsObjects> allLayouts=new ArrayList<>();
    private List<LayoutsObjects> layoutList;
    private LayoutsObjects layObject;
    private LinearLayout linearItem;
    private  LinkedHashMap<String,List<LayoutsObjects>> rowList =new LinkedHashMap<>();
    /**
     * Width of the widest row; never reset, so it only grows and stays at the largest count this
     * instance has seen.
     */
    private int numberOfCells=0;
    private int resultHeight=0;
    private int screenWidth=0;
    private int numberSubCells;
    private Context context;


    public UtilSquareToolbarPull(WraperParser wrap, Context ctx, Activity act){
        wraperParser=wrap;
        context=ctx;
        screenWidth = act.getWindowManager().getDefaultDisplay().getWidth();
        this.setMenuCells();
    }

    /**
     * Iterates the LinkedHashMap in insertion order, so cells are collected row by row in the
     * order the parser added them.
     */
    public void setMenuCells(){
        menuRowmap=wraperParser.getMenuRowmap();
        menuCells.clear();
        for(Map.Entry<String, MenuRow> entry : menuRowmap.entrySet()) {
            addToCellL(menuRowmap.get(entry.getKey()).getMenuCells());
        }

    }

    private  void addToCellL(ArrayList<MenuCell> menuCellsList ){
        for (int i=0;i<menuCellsList.size();i++){
            menuCells.add(menuCellsList.get(i));
        }
    }

    /**
     * Returns the shared static list itself rather than a copy, or null when no row had cells.
     */
    public  List<MenuCell> getMenuCellsList(){
        if (menuCells.size()>0){
         return menuCells;
        }else {
            Log.d("Display","ListCellEmpty");
        return null;}
    }
    /**
     * Returns null when the parser has no header; the size methods below need one to be present.
     */
    public  Header getHeaders(){
        if (wraperParser.getHeader()!=null){
           return  wraperParser.getHeader();

        }else {
            Log.d("Display","NoHeaders");
            return null;}

    }

    public List<LayoutsObjects> getAllLayouts() {
        return allLayouts;
    }

    public void setAllLayouts(List<LayoutsObjects> allLayouts) {
        this.allLayouts = allLayouts;
    }

    /**
     * The int cast truncates: 3 dp at density 1.5 is 4.5, giving 4 px.
     */
    public int convertDpToPixels(int dp, Context context){

        Resources resources = context.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,resources.getDisplayMetrics());
        return px;
    }
    /**
     * Measures the view against the device width with unbounded height, so wrapped text reports
     * its full multi-line height even before layout.
     */
    public static int getTextViewHeight(TextView textView) {
        // Prepare variables
        WindowManager wm = (WindowManager) textView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point;
        int deviceWidth;
        // For API 13 and up
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            point = new Point();
            display.getSize(point);
            deviceWidth = point.x;
        }
        // For older APIs
        else {
            deviceWidth = display.getWidth();
        }

        // Spec modes tell their drawable rect size linked with window size when calling draw
        int widthSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measure the text with the maximum allowed width
        textView.measure(widthSpec, heightSpec);
        // Return the text view height
        return textView.getMeasuredHeight();
    }
    /**
     * Integer division happens before the ratio: 1080 px, 7 cells and ratio 1.0 give 154, not
     * 154.3. Zero cells throws ArithmeticException, and a blank or null cellRatio makes parsing
     * throw.
     */
    public int getRowHeight(){
        float ratio=Float.parseFloat(getHeaders().getCellRatio());
        numberOfCells=getNumberOfCells();
        resultHeight=Math.round(screenWidth/numberOfCells*ratio);
        return resultHeight;
    }

    /**
     * Seeds from row "0" when nothing is cached, then keeps the largest cell count among rows "0"
     * to size-1; every one of those keys must exist.
     */
    public int getNumberOfCells(){
        for (int i=0;i<menuRowmap.size();i++){
            String pos=String.valueOf(i);
            if (numberOfCells==0) {
                numberOfCells = menuRowmap.get("0").getMenuCells().size();
            }
            if (numberOfCells<menuRowmap.get(pos).getMenuCells().size()){
                numberOfCells=menuRowmap.get(pos).getMenuCells().size();
            }
        }
        return numberOfCells;
    }
    /**
     * Same scheme as getRowHeight with subrowIconNr as divisor: 1080 px, 5 icons, ratio 0.8 give
     * 216 × 0.8 = 172.8, rounded to 173.
     */
    public int getSubRowHeight(){
    Log.d("dp",String.valueOf(screenWidth));
    float ratio=Float.parseFloat(getHeaders().getSubrowRatio());
    numberSubCells=Integer.parseInt(getHeaders().getSubrowIconNr());
    return Math.round(screenWidth/numberSubCells*ratio);
    }
    /**
     * The argument is a percentage of the row height: "20" with a 405 px row gives 81.
     */
    public int getSeperatorHeight(String seperator){
        float perc=Float.parseFloat(seperator);
        int sepHeight= Math.round(getRowHeight()*(perc/100));
        return sepHeight;
    }
    public int getIconOffset(){
        float subIconOfs=Float.parseFloat(getHeaders().getSubRowIconOffset());
        return Math.round(getSubRowHeight()*(subIconOfs/100));

    }
    public int getOffsetHeight(){
        float perc=Float.parseFloat(getHeaders().getMenuOffset());
        return Math.round(getRowHeight()*(perc/100));
    }
    /**
     * cellPosition is a cell index within the row. The result is never below
     * subrowIconNr: 2 subcells with subrowIconNr "4" gives 4.
     */
    public int getHScrollLenght(int rowNumber,int cellPosition){
        String pos=String.valueOf(rowNumber);
        // rowNumber must be an existing row key and cellPosition a valid index in that row, or the
        // lookup fails.
        int numberCells=menuRowmap.get(pos).getMenuCells().get(cellPosition).getSubMenuCells().size();
        if (numberCells<=Integer.parseInt(getHeaders().getSubrowIconNr())){
           numberCells=Integer.parseInt(getHeaders().getSubrowIconNr());
        }
        return numberCells;
    }
    public LinkedHashMap<String,List<LayoutsObjects>> getLayoutsList(Context context, Fonts fonts){
        // Re-reads the map so the layouts follow the parser's current rows.
        menuRowmap=wraperParser.getMenuRowmap();
        for (int pos=0;pos<menuRowmap.size();pos++){
            String rowKey=String.valueOf(pos);
            layoutList=new ArrayList<>();
            for (int i=0;i<menuRowmap.get(rowKey).getMenuCells().size();i++){
                 layObject=new LayoutsObjects();
                 linearItem = new LinearLayout(context);
                 linearItem.setTag(menuRowmap.get(rowKey).getMenuCells().get(i).getIndex());
                 linearItem.setOrientation(LinearLayout.VERTICAL);
                 LinearLayout.LayoutParams layoutParamsIt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                 // Margins are raw pixels, not dp, so spacing varies with screen density.
                 layoutParamsIt.setMargins(30, 10, 30, 0);
                 // Only cells with submenu cells are clickable; both branches record the same
                 // position, index and parent row.
                 if (menuRowmap.get(rowKey).getMenuCells().get(i).getSubMenuCells().isEmpty()){
                     layObject.setCanClick(false);
                     layObject.setCellPosition(i);
                     layObject.setIndexTag(menuRowmap.get(rowKey).getMenuCells().get(i).getIndex());
                     layObject.setParentPosition(pos);
                 }else {
                     layObject.setCanClick(true);
                     layObject.setCellPosition(i);
                     layObject.setIndexTag(menuRowmap.get(rowKey).getMenuCells().get(i).getIndex());
                     layObject.setParentPosition(pos);
                 }
                 layObject.setLayoutObject(linearItem);
                 linearItem.setLayoutParams(layoutParamsIt);
                 TextView textV = new TextView(context);
                 LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                 // Icon and caption are each a square half the row height; getRowHeight is
                 // recomputed on every call.
                 textParams.height=getRowHeight()/2;
                 textParams.width=getRowHeight()/2;
                 ImageView imageView= new ImageView(context);
                 LinearLayout.LayoutParams cellImageParm= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                 cellImageParm.height=getRowHeight()/2;
                 cellImageParm.width=getRowHeight()/2;
                try {
                    // The timestamp is added both as a query and as the cache signature, so a new
                    // timestamp gets a new cache key instead of the stored image; load errors are
                    // only printed.
                    Glide.with(context).load(menuRowmap.get(rowKey).getMenuCells().get(i).getIconUrl()+"?pic="+menuRowmap.get(rowKey).getMenuCells().get(i).getIconTs()).priority(Priority.IMMEDIATE).signature(new StringSignature(menuRowmap.get(rowKey).getMenuCells().get(i).getIconTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                }catch (Exception e){
                        e.printStackTrace();
                }
                textV.setAllCaps(true);
                if (!(getHeaders().getCellFontColor().equals(""))) {
                    textV.setTextColor(Color.parseColor(getHeaders().getCellFontColor()));
                }
                 if (!getHeaders().getCellFontSize().equals("")){
                     textV.setTextSize(Float.parseFloat(getHeaders().getCellFontSize()));
                 }
                 if (!menuRowmap.get(rowKey).getMenuCells().get(i).equals(null)){
                    textV.setText(menuRowmap.get(rowKey).getMenuCells().get(i).getTerm());
                 }
                 textV.setTypeface(fonts.getBariol());
                 linearItem.addView(imageView, cellImageParm);
                 linearItem.addView(textV, textParams);
                 layoutList.add(layObject);
                 // Each put stores the same list object, which keeps filling, so the row's entry
                 // ends up holding every cell of that row.
                 rowList.put(rowKey,layoutList);
                 allLayouts.add(layObject);
            }
        }
        return rowList;
    }
}
