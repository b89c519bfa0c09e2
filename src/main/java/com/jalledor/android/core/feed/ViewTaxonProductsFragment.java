/*
 * Shows the products of one taxon in a two-column grid, with paging, pull-to-refresh, variant
 * tooltips and add-to-cart, and hands every decision to an injected presenter. The taxon, search
 * type and page context travel through the fragment arguments and build the module that injects
 * the presenter in onCreate. The adapter, layout manager and scroll listener belong to the
 * fragment instance rather than to its view, so a rebuilt view gets the same list back. The
 * presenter is attached in onViewCreated and detached in onDestroyView, and between those calls it
 * drives the view through showProducts, the refresh indicator and the line-item updates.
 */
package com.jalledor.android.core.feed;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalledor.android.core.AppResources;
import di.Injector;
import com.jalledor.android.core.activity.OrderHost;
import com.jalledor.android.core.adapter.ProductAdapter;
import com.jalledor.android.core.adapter.VariantAdapter;
import analytics.Tracker;
import com.jalledor.android.core.fragment.BaseFragment;
import com.jalledor.android.core.intro.IntroActivity;
import com.jalledor.android.core.model.LineItem;
import com.jalledor.android.core.model.Taxon;
import com.jalledor.android.core.model.Variant;
import com.jalledor.android.core.model.order.Order;
import com.jalledor.android.core.model.product.Product;
import com.jalledor.android.core.model.product.ProductContext;
import navigation.Navigator;
import com.jalledor.android.core.search.specific.SearchType;
import com.jalledor.android.core.util.ProductUtils;
import com.jalledor.android.core.view.PaginationScrollListener;
import com.jalledor.android.core.view.RecyclerViewEmptySupport;
import com.jalledor.android.core.view.Tooltip;

import java.util.Collections;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import timber.log.Timber;
import java.util.List;

import javax.inject.Inject;

public class ViewTaxonProductsFragment extends BaseFragment implements TaxonProductsContract.View {

    @BindView(AppResources.Id.cards_list)
    RecyclerViewEmptySupport productsRecyclerView;
    @BindView(AppResources.Id.no_product_message)
    TextView noProductMessage;
    @BindView(AppResources.Id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(AppResources.Id.sort_button)
    FloatingActionButton sortButton;

    @Inject
    TaxonProductsContract.Presenter presenter;

    private Tooltip tooltip;
    private PaginationScrollListener scrollListener;
    private ProductAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Read only in onViewCreated, so setRefreshEnabled takes effect only if called before the view
     * is built, or on the next rebuild.
     */
    private boolean refreshEnabled = true;
    /**
     * Holds the delayed tooltip reopen posted by scrollAndShowTooltip, and onDestroyView clears
     * it.
     */
    private final Handler tooltipHandler = new Handler();
    /**
     * Checked only when a first page arrives while the adapter is empty, so changing it later
     * cannot remove an empty view that is already set.
     */
    private boolean emptyViewEnabled = true;

    private Taxon taxon;
    private SearchType searchType;
    private ProductContext.Page pageContext;

    /**
     * The argument keys here must match the ones onCreate reads back.
     */
    public static ViewTaxonProductsFragment newInstance(Taxon taxon, SearchType searchType, ProductContext.Page pageContext) {
        Bundle args = new Bundle();
        ViewTaxonProductsFragment fragment = new ViewTaxonProductsFragment();
        args.putSerializable("TAXON_KEY", taxon);
        args.putSerializable(searchTypeKey, searchType);
        args.putSerializable("PAGE_CONTEXT", pageContext);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.fragment_product_feed;
    }

    /**
     * Shared by newInstance and onCreate so the search type is written and read under the same
     * key.
     */
    private static String searchTypeKey = "search_type";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three values stay null and are passed to the module that way.
        if (getArguments() != null) {
            taxon = (Taxon) getArguments().getSerializable("TAXON_KEY");
            searchType = (SearchType) getArguments().getSerializable(searchTypeKey);
            pageContext = (ProductContext.Page) getArguments().getSerializable("PAGE_CONTEXT");
        }
        // Injection must come before the scroll listener and onViewCreated, since both call the
        // presenter.
        Injector.inject(this, new TaxonProductsModule(taxon, searchType, pageContext));

        // The layout manager is created only here along with the adapter, and the scroll listener
        // below is bound to it.
        if (adapter == null) {
            layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
            // The first item spans both columns
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? 2 : 1;
                }
            });

            // Both lists start empty; showProducts fills the products and updateLineItems fills
            // the line items later.
            adapter = new ProductAdapter(Collections.emptyList(), position -> onProductClick(position),
                    (show, product, position, view) ->
                            showVariantTooltip(show, product, position, view),
                    (topPosition, position, product, quantity) ->
                            onAddToCart(topPosition, position, product, quantity),
                    Collections.emptyList());
            // With stable ids, RecyclerView matches rows by id rather than by position when the
            // data changes.
            adapter.setHasStableIds(true);
        }

        // Forwards the page number it counts to the presenter; showProducts resets the count
        // whenever page 1 arrives.
        scrollListener = new PaginationScrollListener(layoutManager) {
            @Override
            public void onLoadMore(final int page, int totalItemsCount) {
                presenter.onLoadMore(page);
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        sortButton.setVisibility(View.GONE);

        productsRecyclerView.setLayoutManager(layoutManager);
        // Removes any listeners already on the list, so that only the two added next receive
        // scroll events.
        productsRecyclerView.clearOnScrollListeners();
        productsRecyclerView.setNestedScrollingEnabled(true);

        productsRecyclerView.addOnScrollListener(scrollListener);
        productsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy means the content moved toward later items; a dy of 0, such as
                // during a layout pass, reports neither direction.
                if (dy > 0)
                    presenter.onScrollDown();
                else if (dy < 0)
                    presenter.onScrollUp();
            }
        });

        productsRecyclerView.setAdapter(new AlphaInAnimationAdapter(adapter));
        // With no item animator, notifyItemChanged for tooltip state rebinds the row without the
        // default change animation.
        productsRecyclerView.setItemAnimator(null);

        swipeRefreshLayout.setColorSchemeResources(AppResources.Color2.orange);
        swipeRefreshLayout.setOnRefreshListener(() -> reloadProducts());

        // A rebuilt view over an adapter that already holds products skips the reload; only an
        // empty list triggers the first load.
        if (adapter.isEmpty()) {
            reloadProducts();
        }

        swipeRefreshLayout.setEnabled(refreshEnabled);
    }

    @Override
    public void onDestroyView() {
        // Drops a pending tooltip reopen so it cannot run after the view is gone; this happens
        // before the presenter is detached.
        tooltipHandler.removeCallbacksAndMessages(null);
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    private void reloadProducts() {
        presenter.reloadProducts();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Menu visibility serves as the cue that this page is shown, and the title is set only
        // when a taxon was supplied.
        if (menuVisible && taxon != null) {
            presenter.setTitle(taxon.getName());
        }
    }

    @Override
    public void showProducts(int page, List<Product> products, Integer totalPages) {
        // Page 1 means a fresh load, either the first one or a refresh. For example, after a
        // refresh that follows paging to page 3, the reset makes the next load-more ask for page 2
        // again, and the list is replaced instead of extended.
        if (page == 1) {
            scrollListener.reset();

            if (adapter.isEmpty() && emptyViewEnabled) {
                productsRecyclerView.setEmptyView(noProductMessage);
            }

            adapter.setTotalCount(totalPages);
            adapter.setProducts(products);
        } else {
            adapter.addProducts(products);
        }
    }

    @Override
    public final void openProduct(Product product, ProductContext.Page pageContext, Integer listCount) {
        // The position comes from the product itself and the list count from the presenter; the
        // last context field is left null.
        ProductContext productContext = new ProductContext(pageContext, product.getPosition(), listCount, null);
        Navigator.openProduct(getActivity(), product.getId().toString(), product.getTileType(), productContext);
    }

    @Override
    public void scrollToTop() {
        Timber.d("Scroll");
        // Scrolls only when there are items and the first visible one is not at index 0.
        if (!adapter.isEmpty() && !isFirstPosition(layoutManager.findFirstVisibleItemPosition())) {
            productsRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }
    @Override
    public Boolean hasVisibleItems() {
        // -1 is RecyclerView.NO_POSITION, which is returned when no item is laid out.
        return isValidPosition(layoutManager.findFirstVisibleItemPosition());
    }

    @Override
    public void onOrderSelected(Order order) {
        // Hosts that do not implement OrderHost ignore the order.
        if (getActivity() instanceof OrderHost) {
            ((OrderHost) getActivity()).showOrder(order);
        }
    }

    @Override
    public void updateLineItems(List<LineItem> items) {
        adapter.setLineItems(items);
    }

    @Override
    public void updateLineItemsAt(List<LineItem> items, Integer position) {
        adapter.setLineItemsAt(position, items);
    }
    
    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }
    
    public void setEmptyViewEnabled(boolean emptyViewEnabled) {
        this.emptyViewEnabled = emptyViewEnabled;
    }

    private void onProductClick(int position) {
        // A null product for the position is ignored, so nothing is sent to the presenter.
        com.jalledor.android.core.model.product.Product product = adapter.getProduct(position);
        if (product != null) {
            presenter.onProductTapped(product);
        }
    }

    private void showVariantTooltip(boolean show, Product product, int position, View view) {
        // Opening builds a tooltip of variants below the tapped view, marks the product as open
        // and rebinds its row so the tile shows that state; closing only dismisses.
        if (show) {
            List<Variant> variantList = ProductUtils.getVariantList(product.getVariants());

            VariantAdapter variantAdapter = new VariantAdapter(variantList,
                    xPosition -> selectVariant(variantList, product, xPosition));

            // The add action scrolls and reopens the tooltip, and the dismiss action clears the
            // product's open flag.
            tooltip = new Tooltip.Builder().setAnchor(view)
                    .setPosition(Gravity.BOTTOM)
                    .setAdapter(variantAdapter)
                    .setOnAddClick(() -> scrollAndShowTooltip(product, position, view))
                    .setOnDismiss(() -> closeTooltip(product, position))
                    .build()
                    .show();
            product.setTooltipOpened(true);
            adapter.notifyItemChanged(position);
        } else {
            dismissTooltip();
        }
    }

    private void selectVariant(List<Variant> variantList, Product product, int xPosition) {
        // The same list instance shown in the tooltip is updated, then the choice is tracked by
        // variant id and product name.
        ProductUtils.setSelectedVariant(variantList, variantList.get(xPosition));
        Tracker.getInstance().trackVariantSelected(variantList.get(xPosition).getId(), product.getName());
        dismissTooltip();
    }

    /**
     * Dismisses first, then scrolls a quarter of the full display height (1920 px gives 480 px)
     * and reopens on the same anchor view after 256 ms.
     */
    private void scrollAndShowTooltip(Product product, int position, View view) {
        dismissTooltip();

        productsRecyclerView.smoothScrollBy(0, Resources.getSystem().getDisplayMetrics().heightPixels / 4);
        // Reopen the tooltip once the list has scrolled
        tooltipHandler.postDelayed(() -> showTooltipDelayed(product, position, view), 256);
    }

    private void showTooltipDelayed(Product product, int position, View view) {
        showVariantTooltip(true, product, position, view);
    }

    /**
     * Reverses what showVariantTooltip set on open: clears the flag and rebinds the row.
     */
    private void closeTooltip(Product product, int position) {
        product.setTooltipOpened(false);
        adapter.notifyItemChanged(position);
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    private void dismissTooltip() {
        if (tooltip != null) {
            tooltip.dismiss();
            tooltip = null;
        }
    }

    /**
     * The adapter's first argument, the top position, arrives here as position.
     */
    private void onAddToCart(int position, int listPosition, Product product, int quantity) {
        presenter.onAddToCart(position, listPosition, product, quantity);
    }

    @Override
    public void openIntro() {
        // Launches the intro with a null message resource id.
        IntroActivity.Companion.launchWithMessageResId(getActivity(), null);
    }

    private boolean isFirstPosition(int position) { return position == 0; }

    private boolean isValidPosition(int position) { return position != -1; }
}
