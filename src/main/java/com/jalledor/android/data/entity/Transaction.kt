/*
 * Holds one payment transaction's card, response, device-check, order and token details as 35
 * mutable nullable strings, with a hand-written toString that prints every one of them. Nothing
 * here parses, checks or converts values: amounts, lengths and scores all stay text, so callers
 * must parse and validate them themselves.
 */
package com.jalledor.android.data.entity

/**
 * Every property defaults to "", so Transaction() gives a record of empty strings rather than
 * nulls, though any field may still be set to null later. Being a data class, equals, hashCode,
 * copy and componentN come from all 35 constructor properties in declared order. Because these are
 * vars, changing one after the object is stored in a hash-based set or map key changes its hash,
 * and the entry can no longer be found.
 */
data class Transaction(var card_expiry_date:  String? = "",
                       var card_holder_name: String? = "",
                       var card_type: String? = "",
                       var masked_card_num: String? = "",
                       var one_time_token : String? = "",
                       var paymentMethod: String? = "",
                       var response_code: String? = "",
                       var response_text: String? = "",
                       var sessionId: String? = "",
                       var three_ds_response: String? = "",
                       var transaction_Id : String? = "",
                       var aurusTransactionId : String? = "",
                       var nds_device_fingerprint: String? = "",
                       var processor_resp_text: String? = "",
                       var orderId : String? = "",
                       var orderTicketNumber : String? = "",
                       var processor_resp_code: String? = "",
                       var card_indicator: String? = "",
                       var nds_policy_details: String? = "",
                       var nds_device_id: String? = "",
                       var accu_Id: String? = "",
                       var orderAmount : String? = "",
                       var subcard_type: String? = "",
                       var billerToken: String? = "",
                       var reciept_token : String? = "",
                       var card_max_len: String? = "",
                       var k_hashtoken: String? = "",
                       var nudetect_score: String? = "",
                       var nds_rule_details: String? = "",
                       var balanceAmount : String? = "",
                       var card_min_len: String? = "",
                       var three_ds_body: String? = "",
                       var card_token: String? = "",
                       var nudetect_status_code: String? = "",
                       var productList: String? = ""
                       ) {
    // Lists the fields in constructor order as name=value pairs. A null field prints as "null" and
    // an empty one prints nothing after "=". For example, Transaction(orderId = "A1") prints
    // "card_expiry_date=, " and so on, with "orderId=A1" in its place. A property added to the
    // constructor must also be added here by hand, or it will be missing from the output.
    override fun toString(): String {
        return "Transaction(" +
                "card_expiry_date=$card_expiry_date, " +
                "card_holder_name=$card_holder_name, " +
                "card_type=$card_type, " +
                "masked_card_num=$masked_card_num, " +
                "one_time_token=$one_time_token, " +
                "paymentMethod=$paymentMethod, " +
                "response_code=$response_code, " +
                "response_text=$response_text, " +
                "sessionId=$sessionId, " +
                "three_ds_response=$three_ds_response, " +
                "transaction_Id=$transaction_Id, " +
                "aurusTransactionId=$aurusTransactionId, " +
                "nds_device_fingerprint=$nds_device_fingerprint, " +
                "processor_resp_text=$processor_resp_text, " +
                "orderId=$orderId, " +
                "orderTicketNumber=$orderTicketNumber, " +
                "processor_resp_code=$processor_resp_code, " +
                "card_indicator=$card_indicator, " +
                "nds_policy_details=$nds_policy_details, " +
                "nds_device_id=$nds_device_id, " +
                "accu_Id=$accu_Id, " +
                "orderAmount=$orderAmount, " +
                "subcard_type=$subcard_type, " +
                "billerToken=$billerToken, " +
                "reciept_token=$reciept_token, " +
                "card_max_len=$card_max_len, " +
                "k_hashtoken=$k_hashtoken, " +
                "nudetect_score=$nudetect_score, " +
                "nds_rule_details=$nds_rule_details, " +
                "balanceAmount=$balanceAmount, " +
                "card_min_len=$card_min_len, " +
                "three_ds_body=$three_ds_body, " +
                "card_token=$card_token, " +
                "nudetect_status_code=$nudetect_status_code, " +
                "productList=$productList)"
    }
}
