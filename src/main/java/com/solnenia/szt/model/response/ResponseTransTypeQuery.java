/*
 * Parcelable pair of tradeCode and tradeName strings, so instances can be passed through Android
 * Parcels. writeToParcel writes the two strings, and the protected Parcel constructor reads them
 * back in the same order. CREATOR links the framework to that constructor.
 */
package com.solnenia.szt.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseTransTypeQuery implements Parcelable {

    public static final Parcelable.Creator<ResponseTransTypeQuery> CREATOR = new Parcelable.Creator<ResponseTransTypeQuery>() {

        @Override
        public ResponseTransTypeQuery createFromParcel(Parcel source) {
            return new ResponseTransTypeQuery(source);
        }

        @Override
        public ResponseTransTypeQuery[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new ResponseTransTypeQuery[size];
        }
    };
    private String tradeCode;
    private String tradeName;

    public ResponseTransTypeQuery() {
    }

    /**
     * Reads must follow the write order in writeToParcel; swapping these two lines would put the
     * name into tradeCode.
     */
    protected ResponseTransTypeQuery(Parcel in) {
        this.tradeCode = in.readString();
        this.tradeName = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    @Override
    public String toString() {
        return "ResponseTransTypeQuery{" +
                "tradeCode='" + tradeCode + '\'' +
                ", tradeName='" + tradeName + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor. A new field must be written and
        // read at the same position in both.
        dest.writeString(this.tradeCode);
        dest.writeString(this.tradeName);
    }
}
