/*
 * Shows a two-column grid of products that an injected presenter fills and updates through the
 * ProductsView callbacks. onCreate injects the presenter using the parameter map stored by
 * newInstance. onViewCreated attaches the view, sets up the list and starts the first load.
 * onResume starts updates, refreshes and begins listening to the sort button, and onPause undoes
 * the first and last of these. A tile's variant picker is a Tooltip whose open state is written
 * into the Product and shown by rebinding that tile.
 */
package com.jalledor.android.main.home.products;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.R2;
import com.jalledor.android.core.adapter.VariantAdapter;
import analytics.Tracker;
import com.jalledor.android.core.fragment.BaseFragment;
import com.jalledor.android.core.fragment.SortOptionsBottomSheetFragment;
import com.jalledor.android.core.intro.IntroActivity;
import com.jalledor.android.core.model.LineItem;
import com.jalledor.android.core.model.Variant;
import com.jalledor.android.core.model.content.ContentTab;
import com.jalledor.android.core.model.order.Order;
import com.jalledor.android.core.model.product.Product;
import com.jalledor.android.core.model.product.ProductContext;
import navigation.Navigator;
import util.ProductSort;
import com.jalledor.android.core.util.ProductUtils;
import com.jalledor.android.core.view.RecyclerViewEmptySupport;
import com.jalledor.android.core.view.Tooltip;
import di.Injector;
import com.jalledor.android.main.home.HomeModules;
import com.jalledor.android.main.home.ModernHomeActivity;
import com.jalledor.android.main.home.HomeContract;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class HomeProductsFragment extends BaseFragment implements SortOptionsBottomSheetFragment.SortOptionListener, HomeContract.ProductsView {

    @Inject
    public HomeContract.ProductsPresenter presenter;

    @BindView(R2.id.cards_list)
    RecyclerViewEmptySupport productsRecyclerView;

    @BindView(R2.id.no_product_message)
    TextView noProductMessage;

    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.sort_button)
    FloatingActionButton sortButton;

    private HomeProductsAdapter adapter;
    private Tooltip tooltip;
    /**
     * When true, scrolling down no longer hides the sort button; scrolling up shows it either way.
     */
    private Boolean scrollLocked = false;
    /**
     * Starts as an empty disposable, so onPause can dispose it even if observeSortButton has not
     * run yet.
     */
    private Disposable sortSubscription = Disposables.empty();
    /**
     * Runs the delayed reopening of the variant picker; its pending callbacks are removed in
     * onDestroyView.
     */
    private final Handler tooltipHandler = new Handler();
    /**
     * This property allows to realize when a user has touched a product,
     * storing the position in the list.
     */
    private int pendingPosition = -1;

    /**
     * The map is stored as Serializable under "parameters", so the Map implementation passed in
     * must itself be Serializable or the cast throws ClassCastException; onCreate reads it back
     * under the same key.
     */
    public static HomeProductsFragment newInstance(Map<ContentTab.ParameterKey, Object> parameters) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("parameters", (Serializable) parameters);
        HomeProductsFragment fragment = new HomeProductsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments set by newInstance, and must run before onViewCreated, which uses the
        // presenter.
        Injector.inject(this, new HomeModules.HomeProductsModule((Map<ContentTab.ParameterKey, Object>) getArguments().getSerializable("parameters")));
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.fragment_product_feed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is created before the view is inflated so onViewCreated can attach it; it
        // starts empty until submitProducts delivers a list.
        adapter = new HomeProductsAdapter(HomeProductsFragment.this::onProductClicked, HomeProductsFragment.this::toggleVariantPicker, HomeProductsFragment.this::onProductAction, Collections.emptyList());
        // With stable ids on, the adapter must report a distinct id for each item.
        adapter.setHasStableIds(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching before loadProducts lets the presenter's callbacks reach this view from the
        // first load on.
        presenter.attachView(this);

        productsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        productsRecyclerView.setAdapter(adapter);
        // Without an item animator, the notifyItemChanged calls that toggle the picker flag rebind
        // tiles with no change animation.
        productsRecyclerView.setItemAnimator(null);
        productsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 is a downward scroll and hides the button; dy < 0 shows it; dy == 0
                // leaves it as it is.
                if (dy > 0) {
                    if (!scrollLocked) sortButton.hide();
                } else if (dy < 0) {
                    sortButton.show();
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(AppResources.Color.orange);
        // Pull-to-refresh uses the same load as the first display; the spinner stops when the
        // presenter calls hideRefreshing or hideLoading.
        swipeRefreshLayout.setOnRefreshListener(HomeProductsFragment.this::loadProducts);
        loadProducts();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending picker reopening before the view goes away, so showTooltip never runs
        // against a destroyed list.
        tooltipHandler.removeCallbacksAndMessages(null);
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new subscription is made on each resume and disposed in onPause, so sort taps are only
        // handled while the fragment is resumed.
        observeSortButton();
        presenter.startUpdates();
        // Since onViewCreated runs before onResume, a freshly created view triggers both
        // loadProducts and refreshProducts.
        presenter.refreshProducts();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopUpdates();
        // This ends the debounced sort-click stream that observeSortButton creates in
        // onResume.
        sortSubscription.dispose();
    }

    private void loadProducts() {
        presenter.loadProducts();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped when the list now holds no more than pendingPosition items, e.g. position 5 with
        // 3 items; the value is then kept and checked again on the next onStart.
        if (pendingPosition != -1 && adapter != null && adapter.getItemCount() > pendingPosition) {
            adapter.notifyItemChanged(pendingPosition);
            pendingPosition = -1;
        }
    }

    @Override
    public void submitProducts(PagedList<Product> products) {
        adapter.setProducts(products);
    }

    @Override
    public void showSortOptions(ProductSort.SortOrder selectedIdOption) {
        SortOptionsBottomSheetFragment fragment = SortOptionsBottomSheetFragment.newInstance(selectedIdOption);
        fragment.setSortOptionListener(this);
        fragment.show(getChildFragmentManager(), fragment.getClass().getSimpleName());
    }

    @Override
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the swipe spinner, so a pull-to-refresh does not keep spinning once loading
        // ends.
        hideRefreshing();
    }

    @Override
    public void onSortOptionSelected(ProductSort.SortOrder option) {
        presenter.onSortOptionSelected(option);
    }

    @Override
    public void setLineItems(List<LineItem> bag) {
        adapter.setLineItems(bag);
    }

    @Override
    public void updateLineItems(List<LineItem> bag, Integer position) {
        // The adapter takes the position first and the bag second, the reverse of this method's
        // parameters.
        adapter.updateLineItem(position, bag);
    }

    @Override
    public void openOrder(Order order) {
        // Does nothing when the host activity is not a ModernHomeActivity.
        if (getActivity() instanceof ModernHomeActivity) {
            ((ModernHomeActivity) getActivity()).openOrder(order);
        }
    }

    private void onProductClicked(int position) {
        Product item = adapter.getProduct(position);
        // Remembered so onStart rebinds this tile when the user comes back from the product
        // screen.
        pendingPosition = position;

        // The context carries the product's own getPosition() value, not the adapter position that
        // was tapped.
        ProductContext productContext = new ProductContext(ProductContext.Page.HOMEPAGE, item.getPosition(), null, null);
        Navigator.openProduct(getActivity(), item.getId().toString(), item.getTileType(), productContext);
    }

    private void observeSortButton() {
        sortSubscription = RxView.clicks(sortButton)
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSortClicked);
    }

    /**
     * The throws clause matches the Consumer that subscribe expects.
     */
    private void onSortClicked(Object o) throws Exception {
        presenter.onSortClicked();
    }

    private void toggleVariantPicker(boolean added, Product product, int position, View anchor) {
        // true opens the picker for this tile; false closes whichever picker is open.
        if (added) {
            final List<Variant> variants = ProductUtils.getVariantList(product.getVariants());

            // The chosen index is resolved against the same variants list built above.
            final VariantAdapter variantPickerAdapter = new VariantAdapter(variants, (index) -> selectVariant(variants, product, index));

            // onAddClick (no room below the anchor) runs showTooltipAfterScroll. onDismiss clears the
            // product's tooltip flag and rebinds its tile.
            tooltip = new Tooltip.Builder()
                    .setAnchor(anchor)
                    .setPosition(Gravity.BOTTOM)
                    .setAdapter(variantPickerAdapter)
                    .setOnAddClick(() -> showTooltipAfterScroll(product, position, anchor))
                    .setOnDismiss(() -> hideTooltip(product, position))
                    .build().show();

            // The flag is set and the tile is rebound so it shows that its picker is open.
            product.setTooltipOpened(true);
            adapter.notifyItemChanged(position);
        } else {
            dismissTooltip();
        }
    }

    private void selectVariant(List<Variant> variants, Product product, int index) {
        // Marks the chosen variant within the list, reports the variant id and product name to the
        // tracker, then closes the picker.
        ProductUtils.setSelectedVariant(variants, variants.get(index));

        Tracker.getInstance().trackVariantSelected(variants.get(index).getId(), product.getName());

        dismissTooltip();
    }

    /**
     * Dismisses the variant picker, scrolls the list down by a quarter of the screen
     * and opens the picker again shortly after.
     */
    private void showTooltipAfterScroll(Product product, int position, View anchor) {
        dismissTooltip();
        // Scrolls by a quarter of the full display height from system metrics, e.g. 1920 px gives
        // a 480 px scroll.
        productsRecyclerView.smoothScrollBy(0, Resources.getSystem().getDisplayMetrics().heightPixels / 4);
        // After 256 ms, the picker is reopened through toggleVariantPicker(true), which sets the
        // tile's open flag again.
        tooltipHandler.postDelayed(() -> showTooltip(product, position, anchor), 256);
    }

    private void showTooltip(Product product, int position, View anchor) {
        toggleVariantPicker(true, product, position, anchor);
    }

    private void hideTooltip(Product product, int position) {
        // Clears the open flag and rebinds the tile so it no longer shows an open picker.
        product.setTooltipOpened(false);
        adapter.notifyItemChanged(position);
    }

    private void dismissTooltip() {
        // The null check and reset make repeated calls do nothing once the picker is closed.
        if (tooltip != null) {
            tooltip.dismiss();
            tooltip = null;
        }
    }

    private void onProductAction(int action, int position, Product product, int quantity) {
        presenter.onProductAction(action, position, product, quantity);
    }

    @Override
    public void openIntro() {
        // Passes null as the message resource id.
        IntroActivity.Companion.launchWithMessageResId(getActivity(), null);
    }
}
