/*
 * Builds the managers screen as a two-column RecyclerView grid. refreashManagers reads the
 * "managementInfo" list from MyApplication storage and groups managers by position, as a header
 * followed by that position's managers. Each group with an odd count is padded with a "Fake"
 * manager. The span lookup set in the constructor makes headers fill the whole row, while child
 * cells get left or right backgrounds from the flag that fillChilds sets. mItemList drives item
 * count, view type and binding; it stays empty until refreashManagers or addItem fills it.
 */
package com.abc.futebol.ui.adapters.managers;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AllLinks;
import com.abc.futebol.models.pojo.Managers;
import com.abc.futebol.models.pojo.PlayerPicture;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.ui.adapters.Holder;
import com.abc.futebol.ui.fragments.Managers2Fragment;
import com.abc.futebol.ui.fragments.ManagersDetailsFragment;
import com.abc.futebol.ui.fragments.ManagersFragment;
import com.abc.futebol.util.ImagesUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that is using to control managers data in a RecyclerView grid
 */

public class ManagersAdapter extends RecyclerView.Adapter<Holder> {
    /***
     * Context used to load images
     */
    private final Context mContext;
    /***
     * Data within adapter's items
     */
    private final List<Item> mItemList = new ArrayList<>();
    /**
     * Taken from storage at construction and read again on each refreashManagers call.
     */
    private List<Managers> managersList;
    /**
     * Assigned only when the stored list is non-empty at construction; the click handler uses it
     * to open the details screen.
     */
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private ManagersFragment managersFragment;
    private Managers2Fragment  managersFragment2;

    /**
     * Expects "managementInfo" in storage to be a non-null list: when it is empty,
     * managersFragment.noListErr() is called instead of padding the list.
     */
    public ManagersAdapter(Context context, GridLayoutManager manager, FragmentManager fragmentManager, ManagersFragment managersFragment,Managers2Fragment managersFragment2) {
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        managersList = (ArrayList<Managers>) MyApplication.getInstance().get("managementInfo");

        this.mContext = context;
        if (!managersList.isEmpty()) {
            checkList(); // Verify that list size is even for drawing grid
            this.fragmentManager = fragmentManager;
        } else {
            managersFragment.noListErr();
        }
        // Headers return span 2 and cells span 1, so a header takes a full row and cells pair up
        // beneath it; for items [Header, A, B], the header fills row one and A and B share row
        // two.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isHeaderType(position) ? 2 : 1;
            }
        });
        this.managersFragment =  managersFragment;
        this.managersFragment2 = managersFragment2;
    }

    /**
     * Checks managers list size and adds Fake data to complete even columns for grid view
     */
    private void checkList() {
        // An odd count gets one placeholder named "Fake" so the last row has two cells; for
        // example, 5 managers become 6.
        if (managersList.size() % 2 != 0) {
            Managers localManager = new Managers();
            localManager.setManagerName("Fake");
            managersList.add(localManager);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The viewType comes from getItemViewType, so only the header type gets the header layout
        // and every other value gets the manager cell layout.
        if (viewType == Item.TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.players_header, parent, false);
            return new Holder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.manager_childs, parent, false);
            return new Holder(view);
        }
    }

    /**
     * Checks items data type
     * @param position - position in list
     * @return true if the item at this position is a header
     */
    private boolean isHeaderType(int position) {
        // Used by both the span lookup and binding, so the position must be within mItemList.
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (isHeaderType(position))
            bindHeaderItem(holder, position);
        else
            bindGridItem(holder, position);
    }

    /**
     * Prepares header row drawing
     * @param holder - wrapper for view to reduce number of calls
     * @param position - position in list
     */
    private void bindHeaderItem(Holder holder, int position) {
        View v = holder.itemView;
        // Relies on every header-type entry being a HeaderItem.
        HeaderItem item = (HeaderItem) mItemList.get(position);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_players_header);
        tvTitle.setText(item.getHeaderText());
    }

    /**
     * Prepares child item drawing
     * @param holder - wrapper for view to reduce number of calls
     * @param position - position in list
     */
    private void bindGridItem(Holder holder, int position) {
        View v = holder.itemView;
        // Relies on every non-header entry being a ChildItem; adding any other Item subtype here
        // would throw a ClassCastException.
        final ChildItem model = (ChildItem) mItemList.get(position);

        ImageView pic = (ImageView) v.findViewById(R.id.iv_manager);
        // The picture is made square at half the stored "sWidth" value, one column's share; for
        // example, 1080 gives a 540 by 540 image.
        pic.getLayoutParams().height = ((Integer) MyApplication.getInstance().get("sWidth")) / 2;
        pic.getLayoutParams().width = ((Integer) MyApplication.getInstance().get("sWidth")) / 2;
        TextView tvName = (TextView) v.findViewById(R.id.tv_manager_name);
        TextView tvType = (TextView) v.findViewById(R.id.tv_manager_position);

        // fillChilds sets this flag so that the first, third and later odd cells of a group get
        // the left background.
        if (model.getPlayerObject().isLeftImage()) {
            v.setBackgroundResource(R.drawable.player_item_bg_left);
        } else {
            v.setBackgroundResource(R.drawable.player_item_bg_right);
        }

        // Hide icon & clear its text if a fake manager is added for grid dimensions issue
        if(model.getPlayerObject().getManagerName() != null){
            if (!model.getPlayerObject().getManagerName().equals("Fake")) {
                pic.setVisibility(View.VISIBLE);
                tvName.setText(displayName(model.getPlayerObject()));

                // With no pictures, the placeholder drawable is shown directly instead of a
                // network load.
                if (model.getPlayerObject().getManagerPictures().isEmpty()) { // If manager pictures are empty
                    Glide.with(mContext)
                            .load(R.drawable.player_placeholder2)
                            .into(pic);

                } else {
                    // The change time is appended as a query parameter and also used as the Glide
                    // signature, so a new change time gives a new cache key and forces a reload;
                    // for example, change time "123" turns a URL into "...?pic=123".
                    int i = ImagesUtil.bestImageIndex(model.getPlayerObject().getManagerPictures());
                    String playerUrl = model.getPlayerObject().getManagerPictures().get(i).getPicURL() + "?pic=" + model.getPlayerObject().getManagerPictures().get(i).getPicChangeTime();
                    Log.d("", "");

                    Glide.with(mContext)
                            .load(playerUrl)
                            .placeholder(R.drawable.player_placeholder2)
                            .error(R.drawable.player_placeholder2)
                            .signature(new StringSignature(model.getPlayerObject().getManagerPictures().get(i).getPicChangeTime()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(pic);

                }
            } else {
                // INVISIBLE keeps the view's space, so the placeholder cell keeps its size next to
                // its real neighbour; its text is cleared as well.
                pic.setVisibility(View.INVISIBLE);
                tvName.setText("");
            }
        }
        else {
            if (model.getPlayerObject().getManagerPictures().isEmpty()) { // If manager pictures are empty
                Glide.with(mContext)
                        .load(R.drawable.player_placeholder2)
                        .into(pic);
            } else {
                int i = ImagesUtil.bestImageIndex(model.getPlayerObject().getManagerPictures());
                String playerUrl = model.getPlayerObject().getManagerPictures().get(i).getPicURL() + "?pic=" + model.getPlayerObject().getManagerPictures().get(i).getPicChangeTime();
                Log.d("", "");

                Glide.with(mContext)
                        .load(playerUrl)
                        .placeholder(R.drawable.player_placeholder2)
                        .error(R.drawable.player_placeholder2)
                        .signature(new StringSignature(model.getPlayerObject().getManagerPictures().get(i).getPicChangeTime()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(pic);

            }
        }
        tvType.setText(model.getPlayerObject().getManagerPosition());
        // Placeholder cells get a null listener, which also clears a listener left on a recycled
        // view; a real cell passes its Managers as "managersObj" and replaces fragment_main, with
        // a back-stack entry so Back returns to the grid.
        v.setOnClickListener("Fake".equals(model.getPlayerObject().getManagerName()) ? null : view -> {
            ManagersDetailsFragment details = new ManagersDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("managersObj", model.getPlayerObject());
            details.setArguments(bundle);
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, details).addToBackStack(null).commit();
        });
    }

    /**
     * Manager name to show. If nickname is available it uses it instead of name
     * @param managers - manager data object
     * @return manager name according to priorities
     */
    private String displayName(Managers managers) {
        // An empty nickname falls back to the full name; a null nickname would throw here, so
        // Managers must supply a non-null nickname.
        if (!managers.getManagerNickName().equals("")) {
            return managers.getManagerNickName();
        } else
            return managers.getManagerName();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Any type other than header is reported as TYPE_ITEM, matching the two layouts
        // onCreateViewHolder can create.
        if (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) {
            viewType = Item.TYPE_HEADER;
        } else {
            viewType = Item.TYPE_ITEM;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Adds new item to local data
     * @param item - single item data
     */
    public void addItem(Item item) {
        // Notifies a full data change on each add, so every visible row is rebound.
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Clears and re-draw managers list according to new data
     * @param positionList - not used; data is read from application storage
     */
    public void refreashManagers(List<Managers> positionList) {
        mItemList.clear(); // clear all data
        managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo");
        List<String> uniquePositions = new ArrayList<>();
        for (Managers m : managersList) {
            // Positions are kept in first-seen order without repeats; managers whose position is
            // null or empty get no header and never appear, and this includes the constructor's
            // "Fake" entry.
            if (m.getManagerPosition() != null && !m.getManagerPosition().isEmpty() && !uniquePositions.contains(m.getManagerPosition())) {
                uniquePositions.add(m.getManagerPosition());
            }
        }
        Log.d("", "");
        for (String s : uniquePositions) {
            // The header must be added before fillChilds appends its managers, so each section
            // starts with its title row.
            mItemList.add(new HeaderItem(s)); // Adds headers
            fillChilds(s); // Add particular positions for certain header
        }
        notifyDataSetChanged();
    }

    /**
     * Adds certain position managers to the list
     * @param position - Holds position name
     */
    private void fillChilds(String position) {
        // Counts only this position's managers, so the left and right alternation restarts with
        // each header.
        int count = 0;
        for (int i = 0; i < managersList.size(); i++) {
            if(managersList.get(i).getManagerPosition() != null) {
                if (managersList.get(i).getManagerPosition().equals(position)) {
                    count++;
                    // Odd counts go left and even counts go right: the 1st is left, the 2nd right
                    // and the 3rd left.
                    if (count % 2 == 0) {
                        managersList.get(i).setLeftImage(false);
                    } else {
                        managersList.get(i).setLeftImage(true);
                    }
                    mItemList.add(new ChildItem(managersList.get(i)));
                }
            }
        }
        // An odd group gets a "Fake" cell to fill the empty second column of its last row; for
        // example, 3 coaches become L, R, L, Fake.
        if (count % 2 != 0) {
            Managers localManager = new Managers();
            localManager.setManagerName("Fake");
            mItemList.add(new ChildItem(localManager));
        }
    }

}
