/*
 * Shows a list of trade records in a RecyclerView, with one row layout per record. The list passed
 * in is held, not copied, so after changing it the owner must notify the adapter. Amounts arrive
 * as text in cents and are shown in yuan.
 */
package com.solnenia.szt.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnenia.szt.R;
import com.solnenia.szt.model.response.TransRecordsQuery;

import java.util.List;

/**
 * 交易记录列表：名称、时间、金额与余额（分转为元）
 */
public class TransactionDetailAdapter extends RecyclerView.Adapter<TransactionDetailAdapter.ViewHolder> {
    private final List<TransRecordsQuery> records;

    public TransactionDetailAdapter(List<TransRecordsQuery> records) {
        this.records = records;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TransRecordsQuery record = records.get(position);
        holder.tradeName.setText(record.getTradeName());
        holder.tradeTime.setText(record.getTradeTime());
        // The amount text must parse as a number; it is divided by 100 as a float, so "1250" shows
        // 12.5元 and "100" shows 1.0元.
        holder.tradeAmount.setText((Float.valueOf(record.getTradeAmount()) / 100) + "元");
        holder.balance.setText("余额：" + (Float.valueOf(record.getBalance()) / 100) + "元");
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Looks up the four text views once per inflated row, so binding only has to set their text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tradeName;
        TextView tradeTime;
        TextView tradeAmount;
        TextView balance;

        ViewHolder(View itemView) {
            super(itemView);
            tradeName = (TextView) itemView.findViewById(R.id.text_trade_name);
            tradeTime = (TextView) itemView.findViewById(R.id.text_trade_time);
            tradeAmount = (TextView) itemView.findViewById(R.id.text_trade_amount);
            balance = (TextView) itemView.findViewById(R.id.text_balance);
        }
    }
}
