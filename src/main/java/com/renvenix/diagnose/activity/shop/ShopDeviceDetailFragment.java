/*
 * Shows the detail page for one purchasable item, received as a parcelable DeviceInfo in the
 * fragment arguments. The page has a cover banner, name, description, a price with the original
 * price struck through, a list of detail images and a short list of comments fetched from the
 * network. initView finds the views, injects the DataRepository and reads the arguments, then
 * bindDetail fills the page and starts the comment request, whose result flows through
 * bindComments into CommentAdapter. Cart state lives in the local ShoppingCarDao, keyed by soft
 * package id and user cc; toggleCart and onResume keep the add/remove icon and the badge in step
 * with it. The buy button hands a one-item list to NewPayActivity, and scrolling fades in the top
 * bar.
 */
package com.renvenix.diagnose.activity.shop;

import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceInfo;
import com.renvenix.data.beans.SoftComment;
import com.renvenix.diagnose.activity.shop.comment.ShopCommentListActivity;
import com.renvenix.diagnose.module.dao.ProDbManager;
import com.renvenix.diagnose.module.dao.ShoppingCarDTO;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.utils.LazyLoadFragment;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.us.evtavo.R;
import com.willy.ratingbar.BaseRatingBar;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.widget.EmptyView;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.utils.StringUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.gallery.preview.ImagePreviewActivity;
import com.evratix.thinksnsplus.utils.BannerImageLoaderUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.DaggerFragmentComponent;

import io.reactivex.rxjava3.disposables.Disposable;

import executors.BackgroundExecutor;

import app.diagnose.config.NetworkUtils3;

import observer.ApiObserver;

import prefs.PreferenceHelper;

import app.network3.DataRepository;

import schedulers.IoSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import com.evratix.common.utils.ConvertUtils;

/**
 * Overrides the LazyLoadFragment hooks initView, getBodyLayoutId and prepareLazyLoad, and routes
 * the four buttons wired in initView (add to cart, buy, toolbar back, cart) through one onClick
 * switch.
 */
public class ShopDeviceDetailFragment extends LazyLoadFragment implements View.OnClickListener {

    public ImageView publishIcon;
    public TextView titleView;
    public View topView;

    public Banner bannerView;
    public TextView nameView;
    public TextView descView;
    public TextView priceView;
    public RecyclerView commentList;
    public View dividerView;
    public TextView freeText;
    public AppCompatButton freeButton;
    public RelativeLayout freeLayout;
    public AppCompatImageButton addCartButton;
    public Button buyButton;
    public LinearLayout bottomLayout;
    public EmptyView emptyView;
    /**
     * Read from the "data" argument in initView. bindDetail, onResume and CommentAdapter use it
     * with no null check, so the argument must be present before the view is built.
     */
    public DeviceInfo deviceInfo;
    public RelativeLayout shopCarLayout;
    public TextView cartBadge;

    /**
     * Read from preferences at the end of initView and used only as the key for loadCars when the
     * badge number is computed.
     */
    public String serialNo;
    public RecyclerView imageList;
    public ShoppingCarDao shoppingCarDao;
    public NestedScrollView scrollView;
    public CommentAdapter commentAdapter;
    public int scrollThreshold; // Scroll distance (200dp) after which the top bar is fully opaque
    /**
     * The span offsets in bindDetail add one for this symbol, so they assume it is a single
     * character.
     */
    public String currencySymbol = "$";
    /**
     * Filled from the comment response. A value of 0 makes every comment row show the no_score
     * text instead of a number.
     */
    public float averageRating = 0;


    /**
     * Add or remove shopping carts
     */
    public void toggleCart() {
        if (deviceInfo == null)
            return;
        // The check and the delete use the same pair of soft package id and user cc, so a second
        // tap undoes the first, and the icon swaps between the add and minus images to match.
        if (shoppingCarDao.existsBySoftPackageIdAndUserId(deviceInfo.getSoft_package_id(), AppApplication.getUserInfo().getCc())) {
            shoppingCarDao.deleteBySoftPackageIdAndUserId(
                    deviceInfo.getSoft_package_id(), AppApplication.getUserInfo().getCc());
            addCartButton.setImageResource(com.evratix.common.R.mipmap.add_cart_icon);
        } else {

            // The prices are strings parsed with Double.parseDouble, which throws
            // NumberFormatException if they are not numeric. Total price equals unit price because
            // the quantity is fixed at 1.
            ShoppingCarDTO shoppingCarDTO = new ShoppingCarDTO();
            shoppingCarDTO.setSoftId(deviceInfo.getId() + "");
            shoppingCarDTO.setLandId(deviceInfo.getLan_id() + "");
            shoppingCarDTO.setPrice(Double.parseDouble(deviceInfo.getPay_price()));
            shoppingCarDTO.setSoftId(deviceInfo.getId() + "");
            shoppingCarDTO.setSoftName(deviceInfo.getSoft_name());
            shoppingCarDTO.setSoftPackageId(deviceInfo.getSoft_package_id());
            shoppingCarDTO.setTotalPrice(Double.parseDouble(deviceInfo.getPay_price()));
            shoppingCarDTO.setShopType(1);
            shoppingCarDTO.setShopNum(1);
            shoppingCarDTO.setOriginalPrice(Double.parseDouble(deviceInfo.getDiag_price()));
            shoppingCarDTO.setIcon(deviceInfo.getIcon_url());
            shoppingCarDTO.setUserId(AppApplication.getUserInfo().getCc());
            shoppingCarDao.save(shoppingCarDTO);
            addCartButton.setImageResource(com.evratix.common.R.mipmap.minus_cart_icon);
        }
        // Badge visibility follows the current user's cart rows, while the number shown counts the
        // rows loaded for serialNo.
        if (shoppingCarDao.getCurrentUserCars().size() > 0) {
            cartBadge.setVisibility(View.VISIBLE);
        } else {
            cartBadge.setVisibility(View.GONE);
        }
        cartBadge.setText("" + shoppingCarDao.loadCars(serialNo).size());

    }

    @Inject
    public DataRepository apiService;

    @Override
    public void initView(View rootView) {
        titleView = rootView.findViewById(R.id.fragment_diagnose_title);
        publishIcon = rootView.findViewById(R.id.iv_publish_weibo);
        shopCarLayout = rootView.findViewById(R.id.shop_car);
        cartBadge = rootView.findViewById(R.id.bage_view);
        topView = rootView.findViewById(R.id.toolbar_view);

        bannerView = rootView.findViewById(R.id.item_banner);
        nameView = rootView.findViewById(R.id.shop_name);
        descView = rootView.findViewById(R.id.shop_detail);
        priceView = rootView.findViewById(R.id.pice);
        commentList = rootView.findViewById(R.id.recyclerView);
        dividerView = rootView.findViewById(R.id.line);
        freeText = rootView.findViewById(R.id.freeText);
        freeButton = rootView.findViewById(R.id.free_btn);
        freeLayout = rootView.findViewById(R.id.free_layout);
        addCartButton = rootView.findViewById(R.id.add_cart);
        buyButton = rootView.findViewById(R.id.buy_btn);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        emptyView = rootView.findViewById(R.id.emptyView);
        imageList = rootView.findViewById(R.id.imgRecyclerView);
        scrollView = rootView.findViewById(R.id.nscrollView);

        rootView.findViewById(R.id.add_cart).setOnClickListener(this);
        rootView.findViewById(R.id.buy_btn).setOnClickListener(this);
        rootView.findViewById(com.fenrerix.video.R.id.tv_toolbar_left).setOnClickListener(this);
        rootView.findViewById(R.id.shop_car).setOnClickListener(this);
        // Injection must come before bindDetail, because loadComments in bindDetail calls
        // apiService.
        DaggerFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().injectShopDeviceDetail(this);

        super.initView(rootView);
        // When offline, the page shows the empty view with error type 1 but still goes on to bind
        // the item from its arguments.
        if (NetworkUtils3.isNetworkConnected(mActivity)){
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setErrorType(1);
            emptyView.setVisibility(View.VISIBLE);
        }
        // The top bar starts fully transparent, and the scroll listener installed in bindDetail
        // raises its alpha.
        topView.setAlpha(0);
        shoppingCarDao = ProDbManager.getInstance(BaseApplication.getContext()).getDaoSession().getShoppingCarDao();
        setupRecyclerView(commentList);
        setupRecyclerView(imageList);
        cartBadge.setVisibility(View.GONE);
        // deviceInfo and scrollThreshold must both be set before bindDetail, which reads the first
        // directly and the second from its scroll listener.
        deviceInfo = getArguments().getParcelable("data");
        // Converts to pixels for the current screen; at a density of 2.0 this gives 400 px.
        scrollThreshold = ConvertUtils.dp2px(getActivity(), 200f);
        bindDetail();
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        // device_detail holds comma-separated image URLs, one list row each; for example
        // "a.jpg,b.jpg" gives two rows. When it is empty, no adapter is set and the list stays
        // blank.
        if (!StringUtils.isEmpty(deviceInfo.getDevice_detail())) {
            List<String> detailImgs = Arrays.asList(deviceInfo.getDevice_detail().split(","));
            ImageViewAdapter detailimageAdapter = new ImageViewAdapter(detailImgs);
            imageList.setAdapter(detailimageAdapter);
        }
    }

    /**
     * The bundle must carry a parcelable DeviceInfo under "data", which initView reads.
     */
    public static ShopDeviceDetailFragment newInstance(Bundle bundle) {
        ShopDeviceDetailFragment fragment = new ShopDeviceDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With isAppend true, the response's items are added after the existing rows. Otherwise the
     * list is replaced, and an empty or missing comment list becomes a single placeholder row.
     */
    private void bindComments(boolean isAppend, SoftComment comment) {
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter();
            commentList.setAdapter(commentAdapter);
        }

        if (isAppend) {
            if (comment.getList() != null)
                commentAdapter.addData(comment.getList());

        } else {
            // For example, a response whose list is empty gets one Comment with id -1 and the
            // not_comment text; CommentAdapter hides the user name and stars for that id.
            if (comment != null && (comment.getList() == null || comment.getList().size() == 0)) {
                List<SoftComment.Comment> comments = new ArrayList<>();
                SoftComment.Comment tmp = new SoftComment.Comment();
                tmp.setId(-1);
                tmp.setComment(getString(com.evratix.common.R.string.not_comment));
                comments.add(tmp);
                comment.setComment(comments);
            }
            // A null response clears the list rather than leaving older rows visible.
            commentAdapter.setNewData(comment == null ? new ArrayList<>() : comment.getList());
        }


    }

    /**
     * Starts the comment request first, then fills the banner, texts, price and buy button, and
     * installs the scroll listener that fades the top bar.
     */
    public final void bindDetail() {
        loadComments(deviceInfo.getSoft_package_id());
        if (!StringUtils.isEmpty(deviceInfo.getCover_url())) {
            // cover_url is a comma-separated list of image URLs; the banner stays unconfigured
            // when it is empty.
            List<String> imgs = Arrays.asList(deviceInfo.getCover_url().split(","));

            bannerView.setImages(imgs);
            bannerView.setViewPagerIsScroll(true);
            bannerView.isAutoPlay(false);
            bannerView.setImageLoader(new BannerImageLoaderUtil());
            bannerView.setBannerStyle(1);
            bannerView.start();
            bannerView.setOnBannerListener(new OnBannerListener() {
                @Override
                public void onBannerClick(int position) {
                    // Each click rebuilds the full preview list from the banner URLs and opens the
                    // preview at the tapped position.
                    ArrayList<ImageBean> urls = new ArrayList<>();
                    ImageBean imageBean;
                    if (imgs != null && !imgs.isEmpty()) {
                        for (int i = 0; i < imgs.size(); i++) {
                            imageBean = new ImageBean();
                            imageBean.setListCacheUrl(new GlideUrl(imgs.get(i)));
                            imageBean.setImgUrl(imgs.get(i));
                            urls.add(imageBean);
                        }
                    }
                    Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IMAGE_INFO", urls);
                    bundle.putInt("CURRENT_ITEM", position);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            });
        }

        nameView.setText(deviceInfo.getSoft_name());
        descView.setText(deviceInfo.getDesc());

        // With pay price "9.99" and original "19.99", the text is "$9.99 $19.99" (12 characters).
        // Range 0–5 ("$9.99") gets the theme color at 18dp, range 5–12 (" $19.99") gets 13dp, and
        // the strikethrough covers 6–12 ("$19.99").
        String priceAndOriginPrice = currencySymbol + deviceInfo.getPay_price() + " " + currencySymbol + deviceInfo.getDiag_price();
        SpannableString spannableString = new SpannableString(priceAndOriginPrice);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, com.us.thinkdiag.plus.R.color.theme_color)), 0, deviceInfo.getPay_price().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, deviceInfo.getPay_price().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), deviceInfo.getPay_price().length() + 1, priceAndOriginPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Starting one past the size span skips the separating space, so only the original price
        // is struck.
        spannableString.setSpan(new StrikethroughSpan(), deviceInfo.getPay_price().length() + 2, priceAndOriginPrice.length(), 0);
        priceView.setText(spannableString);
        buyButton.setText(currencySymbol + deviceInfo.getPay_price());

        // totalScrollY keeps a running sum clamped at zero, while the alpha itself is computed
        // from the current scroll offset y.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int totalScrollY = 0; //Cumulative scrolling

            @Override
            public void onScrollChange(NestedScrollView view, int x, int y, int oldX, int oldY) {
                totalScrollY = totalScrollY + y;
                if (totalScrollY < 0) {
                    totalScrollY = 0;
                }

                if (y < scrollThreshold) {
                    // The bar reaches full opacity at scrollThreshold; for example, y = 100 with a
                    // threshold of 400 px gives an alpha of 0.25.
                    topView.setAlpha((float) y / (float) scrollThreshold);
                } else {
                    topView.setAlpha(1f);
                }

            }
        });


    }

    /**
     * The request runs on the IO scheduler and delivers on the main thread. bindToLifecycle ties
     * it to the fragment, and onSubscribe also registers the disposable through addSubscrebe.
     * CommentAdapter shows its see-all link once five or more rows are present.
     */
    private void loadComments(String softPackageId){
        apiService.getApi().getPointCommentList(softPackageId, 5, 0L)
                .compose(this.bindToLifecycle())
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new ApiObserver<BaseResult<SoftComment>>(){
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                        addSubscrebe(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResult<SoftComment> baseResult) {
                        // Replaces the list, placeholder included, and then stores the average.
                        // The null check protects only the rating parse, because bindComments
                        // already handles a null body.
                        bindComments(false,baseResult.getData());
                        if (baseResult.getData() != null)
                            averageRating = Float.valueOf(baseResult.getData().getAvg());
                    }

                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shoppingCarDao.loadCars(serialNo).size() > 0) {
            cartBadge.setText(""+shoppingCarDao.loadCars(serialNo).size());
            cartBadge.setVisibility(View.VISIBLE);
        }else {
            cartBadge.setVisibility(View.GONE);
        }
        if (shoppingCarDao.existsBySoftPackageIdAndUserId(
                deviceInfo.getSoft_package_id(), AppApplication.getUserInfo().getCc())) {
            addCartButton.setImageResource(com.evratix.common.R.mipmap.minus_cart_icon);
        } else {
            addCartButton.setImageResource(com.evratix.common.R.mipmap.add_cart_icon);
        }

    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.device_detail_layout;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * show toolbar
     *
     * @return boolean
     */
    @Override
    public boolean showToolbar() {
        return false;
    }

    /**
     * set up the need to modify the status bar
     *
     * @return boolean
     */
    @Override
    public boolean setUseSatusbar() {
        return true;
    }

    @Override
    public void prepareLazyLoad() {
        ImmersionBar.with(ShopDeviceDetailFragment.this)
                .statusBarColor(com.fenrerix.video.R.color.transparent)
                .titleBar(topView)
                .navigationBarColor(com.evtavo.minozo.R.color.white)
                .addTag("test")
                .init();
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        return super.getContentView(inflater, container);
    }

    /**
     * Nested scrolling is turned off and auto-measure is on, so both lists size to their content
     * and scroll with the outer NestedScrollView instead of on their own.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setNestedScrollingEnabled(false);
        //设置RecyclerViews
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.fenrerix.video.R.id.tv_toolbar_left:
                getActivity().finish();
                break;
            case R.id.add_cart:
                toggleCart();
                break;
            case R.id.shop_car:
                startActivity(new Intent(getActivity(), SoftDetailActivity.class).putExtra("flag", 2));
                break;
            case R.id.buy_btn:
                // Builds a one-item order with quantity 1 and the parsed pay and original prices.
                // The list goes to NewPayActivity as a Serializable extra under "listdata".
                if (deviceInfo == null)
                    return;
                List<X431PadDtoSoft> list = new ArrayList<>();
                X431PadDtoSoft soft = new X431PadDtoSoft();
                soft.setSoftName(deviceInfo.getSoft_name());
                soft.setSoftPackageID(deviceInfo.getSoft_package_id());
                soft.setPrice(Double.parseDouble(deviceInfo.getPay_price()));
                soft.setSoftId(deviceInfo.getId() + "");
                soft.setLanId(deviceInfo.getLan_id() + "");
                soft.orPrice = Double.parseDouble(deviceInfo.getDiag_price());
                soft.shopnum = 1;
                soft.shopType = 1;
                soft.icon = deviceInfo.getIcon_url();
                soft.orPrice = Double.parseDouble(deviceInfo.getDiag_price());
                list.add(soft);
                Intent mIntent = new Intent(mActivity, NewPayActivity.class);
                mIntent.putExtra("listdata", (Serializable) list);

                mIntent.putExtras(mIntent);
                startActivity(mIntent);
            default:
                break;
        }
    }

    /**
     * Shows each detail image URL as a full-width bitmap.
     */
    public class ImageViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageViewAdapter(@Nullable List<String> data) {
            super(R.layout.shop_device_img_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String s) {
            SubsamplingScaleImageView imageView = helper.getView(R.id.big_bg);
            // Zoom and pan are off, so each image acts as a still picture inside the scrolling
            // page.
            imageView.setZoomEnabled(false);
            imageView.setPanEnabled(false);
            // Glide is bound to the fragment, so loads stop with it. The decoded bitmap is handed
            // untransformed to the subsampling view, which tiles large images.
            Glide.with(ShopDeviceDetailFragment.this)
                    .asBitmap()
                    .load(s)
                    .dontAnimate()
                    .dontTransform()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            imageView.setImage(ImageSource.bitmap(resource));
                        }
                    });

        }
    }

    @Override
    public void onDestroy() {
        // Resets the bar styling applied in prepareLazyLoad, so the screen underneath does not
        // keep the transparent status bar.
        super.onDestroy();
        ImmersionBar.with(ShopDeviceDetailFragment.this)
                .reset()
                .init();
    }

    /**
     * Comment item
     */
    public class CommentAdapter extends BaseQuickAdapter<SoftComment.Comment, BaseViewHolder> {

        /**
         * Starts empty; bindComments fills it with setNewData or addData once the response
         * arrives.
         */
        public CommentAdapter() {
            super(R.layout.soft_detail_comment_item, new ArrayList());
        }

        @Override
        public void convert(BaseViewHolder helper, SoftComment.Comment item) {
            // Position is counted after any header rows. Only the first comment shows the ll_left
            // block and its own background.
            if (helper.getLayoutPosition() - getHeaderLayoutCount() == 0) {
                helper.setGone(R.id.ll_left, false);
                helper.itemView.setBackgroundResource(R.drawable.uuu);
            } else {
                helper.setGone(R.id.ll_left, true);
                helper.itemView.setBackgroundResource(R.drawable.mmm);
            }
            // Once five or more rows are loaded, every row shows the see-all link, which opens the
            // full comment list for this package. FastClickUtil drops rapid repeat taps.
            if (getData() != null && getData().size() >= 5) {
                helper.setGone(R.id.tv_see_all, false);
                helper.getView(R.id.tv_see_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看所有
                        if (FastClickUtil.isFastClick()) {
                            return;
                        }
                        startActivity(new Intent(getActivity(), ShopCommentListActivity.class).putExtra("comment_soft_package_id", deviceInfo.getSoft_package_id()));
                    }
                });
            } else {
                helper.setGone(R.id.tv_see_all, true);
            }
            // For an item the user has bought (is_buy 1), the last row shows the send button and
            // its own background, which replaces the one set above.
            if (deviceInfo.getIs_buy() == 1) {
                if ((helper.getLayoutPosition() - getHeaderLayoutCount()) == getData().size() - 1) {
                    helper.setGone(R.id.send, false);
                    helper.itemView.setBackgroundResource(R.drawable.ddd);
                } else {
                    helper.setGone(R.id.send, true);
                }
            } else {
                helper.setGone(R.id.send, true);
            }
            // Runs after the other background choices, so a lone row always ends with this
            // background, even when it is both the first and the last row.
            if (getData().size() == 1) {
                helper.itemView.setBackgroundResource(com.us.thinkdiag.plus.R.drawable.faxian_bg);
            }
            // The total rating bar and its label repeat the fragment's averageRating on every row.
            BaseRatingBar ratingBar = helper.getView(R.id.rating_user);
            BaseRatingBar ratingBar_total = helper.getView(R.id.rating_total);
            if (averageRating == 0)
                helper.setText(R.id.ratingnum_total, getString(com.evratix.common.R.string.no_score));
            else
                helper.setText(R.id.ratingnum_total, averageRating + "");
            ratingBar_total.setRating(averageRating);
            // Falls back to the user id when no user name is present.
            helper.setText(R.id.user_name, item.getUser_name() == null ? item.getUser_id() : item.getUser_name());
            ratingBar.setRating(item.getPoint());
            helper.setText(R.id.comment, item.getComment());
            // Id -1 marks the placeholder row added by bindComments, which has no author or score
            // to show.
            if (item.getId() == -1) {
                helper.setVisible(R.id.user_name, false);
                ratingBar.setVisibility(View.INVISIBLE);
            } else {
                helper.setVisible(R.id.user_name, true);
                ratingBar.setVisibility(View.VISIBLE);
            }
            // Opens SoftDetailActivity with flag 3 and the soft package id, and asks for a result
            // with request code 1001.
            helper.getView(R.id.send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class).putExtra("flag", 3).putExtra("softPid", deviceInfo.getSoft_package_id()), 1001);
                }
            });
        }

    }

}
