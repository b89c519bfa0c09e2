/*
 * Holds store details for order fulfilment, filled by Gson from the JSON keys named in the
 * annotations and read through two getters and toString.
 */
package com.jalledor.android.core.model.order;

import com.google.gson.annotations.SerializedName;

public class FulfilmenData {
      @SerializedName("store_name")
      private String storeName;

      @SerializedName("store_id")
      private String storeId;

      /**
       * Boxed Boolean, so a missing key leaves null rather than false.
       */
      @SerializedName("allow_fulfil_change")
      private Boolean allowFulfilChange;

    public String getStoreId() {
        return storeId;
    }

      public String getStoreName() {
          return storeName;
      }
    @Override
    public String toString() {
        return "FulfilmenData{" +
                "store_name=" + storeName +
                "store_id=" + storeId +
                "allow_fulfil_change=" + allowFulfilChange +
                '}';
    }
}
