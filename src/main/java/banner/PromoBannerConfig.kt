package banner

import com.jalledor.android.core.model.PromoBanner

/** The promo banners of a page and their autoplay speed. */
class PromoBannerConfig(val autoplaySpeed: Int, val banners: List<PromoBanner>) : java.io.Serializable
