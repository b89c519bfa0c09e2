/*
 * Notification payload with titles, texts, channel name and description, category, deep link,
 * image URL, carousel elements and actions; every field is nullable.
 */
package com.jalledor.android.data.model

data class BSModelResponse(
    val notification_type: String?,
    val content_title: String?,
    val big_content_title: String?,
    val deep_link_url: String?,
    val content_text: String?,
    val big_content_summary_text: String?,
    val notification_channel_name: String?,
    val category: NotificationPushType?,
    val notification_channel_description:String?,
    val carousel_elements: List<CarouselElement>?,
    val actions: List<Action>?,
    val image_url : String?
)
