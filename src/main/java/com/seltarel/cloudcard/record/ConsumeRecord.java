/*
 * Decodes the offline transaction records held in a card data block and renders each one as
 * JSON-style text. parse walks ten fixed 213-byte slots, skips empty ones, and hands each filled
 * slot to parsecore. parsecore copies the slot's bytes into this object's fields in declaration
 * order, then calls print to serialize them. The same field arrays are reused for every record, so
 * after parse returns the object holds only the last non-empty record. getTkData therefore returns
 * that record's trailing 84 bytes, or zeros if every slot was empty.
 */
package com.seltarel.cloudcard.record;

import com.seltarel.common.utils.AppUtil;
import com.seltarel.common.utils.Util;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ConsumeRecord implements Serializable{

	private static final long serialVersionUID = 7425600925732816768L;

	private byte walletTypes;
	/**
	 * Each array length fixes one field's width in the record. parsecore copies exactly that many
	 * bytes per field and advances by the same amount, so resizing any array shifts every field
	 * after it.
	 */
	private byte[] terminalNos = new byte[6];
	private byte[] wateNos = new byte[4];
	private byte[] transTimes = new byte[7];
	private byte[] logicNos = new byte[8];
	private byte[] phyNos = new byte[8];
	private byte[] orderAmounts = new byte[4];
	private byte[] ticketPrices = new byte[4];
	private byte[] balances = new byte[4];
	private byte transTypes;
	private byte addTransTypes;
	private byte[] cardTransCounts = new byte[2];
	private byte[] cardConsumeCounts = new byte[2];
	private byte[] accuSillMonths = new byte[2];
	private byte busSillCounts;
	private byte metroSillCounts;
	private byte uniteSillCounts;
	private byte[] terminalPorts = new byte[6];
	private byte[] entryTimes = new byte[7];
	private byte[] psamNos = new byte[6];
	private byte[] lastTransTimes = new byte[4];
	private byte regionCodes;
	private byte[] regionCardTypes = new byte[2];
	private byte regionSeedCodes;
	private byte[] tacNos = new byte[4];
	/**
	 * The last field parsecore fills; its bytes are sent on as hex through getTkData.
	 */
	private byte[] tkData = new byte[84];

	/** 订单流水号 */
	private String merOrderNos = "";
	
	/**
	 * Reflects over getDeclaredFields, whose order the JVM does not guarantee, and writes
	 * "name":"value" pairs. The static serialVersionUID and merOrderNos appear too. The seven
	 * named counter and amount arrays go through Util.byteToInt2; every other byte array is
	 * written as hex. Scalar bytes print as signed decimals. Exceptions are only logged, so the
	 * text built so far is still returned.
	 */
	private String print() {
		StringBuilder card = new StringBuilder();
		try{
			Field[] 	fields = getClass().getDeclaredFields();
			card.append("{");
			for(int i  = 0;i<fields.length;i++){
				Field field = fields[i];
				field.setAccessible(true);
				// "class [B" is how the Type of a byte[] field prints.
				if(field.getGenericType().toString().equals("class [B")){
					card.append("\"");
					card.append(field.getName().trim());
					card.append("\":\"");
					if("wateNos".equals(field.getName().trim())||
							"orderAmounts".equals(field.getName().trim())||
							"ticketPrices".equals(field.getName().trim())||
							"balances".equals(field.getName().trim())||
							"cardTransCounts".equals(field.getName().trim())||
							"cardConsumeCounts".equals(field.getName().trim())||
							"accuSillMonths".equals(field.getName().trim())
							){
						card.append(Util.byteToInt2((byte[]) field.get(this)));
					}else{
						card.append(Util.toHexString((byte[]) field.get(this)).trim());
					}
					card.append("\",");
				}else{
					card.append("\"");
					card.append(field.getName().trim());
					card.append("\":\"");
					card.append(field.get(this));
					card.append("\",");
				}
			}
			// Drops the trailing comma left by the last pair.
			card.deleteCharAt(card.toString().length()-1);
			card.append("}");
			AppUtil.print("CardRecord :  "+card.toString());
		}catch (RuntimeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return card.toString();
	}
	
	public byte[] getTkData() {
		return tkData;
	}
		
	/**
	 * cardInfo must hold at least 76 + 10 × 213 = 2206 bytes, or arraycopy throws
	 * ArrayIndexOutOfBoundsException. For example, slot i = 2 starts at 76 + 2 × 213 = 502.
	 */
	public ParseType parse(byte[] cardInfo) {
		AppUtil.print("ParseType  cardInfo::::"+cardInfo.length);
		ParseType parse = new ParseType();
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		int index = 76;
		int count = 0;
		for (int i = 0; i < 10; i++, index += 213) {
			byte[] data = new byte[213] ;
			AppUtil.print(" RECORD::::"+Util.toHexString(data));
			System.arraycopy(cardInfo, index, data, 0, data.length);
			// A zero first byte (the wallet type) marks an empty slot; it is neither counted nor
			// rendered.
			if((data[0] == (byte)0)){
				continue;
			}
			count++;
			AppUtil.print("ParseType  RECORD::::"+Util.toHexString(data));
			// Parsing starts at offset 2: byte 0 is read as the wallet type and byte 1 is skipped.
			sb.append(parsecore(data, 2)).append(",");
		}
		
		// With no records, data is the empty string rather than "[]".
		if(count>0){
			sb.deleteCharAt(sb.toString().length()-1);
			sb.append("]");
		}else{
			sb = new StringBuilder();
		}
		parse.count = count;
		parse.data = sb.toString();
		return parse;
	}

	/**
	 * Fields are read back to back from index. With index = 2, terminalNos is bytes 2–7, wateNos
	 * 8–11, tacNos 85–88 and tkData 89–172. Of a 213-byte slot, bytes 173 onward are not read.
	 */
	public String parsecore(byte[] data, int index) {
		this.walletTypes = data[0];
		System.arraycopy(data, index, terminalNos, 0, terminalNos.length);
		index += terminalNos.length;
		System.arraycopy(data, index, wateNos, 0, wateNos.length);
		index += wateNos.length;
		System.arraycopy(data, index, transTimes, 0, transTimes.length);
		index += transTimes.length;
		System.arraycopy(data, index, logicNos, 0, logicNos.length);
		index += logicNos.length;
		System.arraycopy(data, index, phyNos, 0, phyNos.length);
		index += phyNos.length;
		System.arraycopy(data, index, orderAmounts, 0, orderAmounts.length);
		index += orderAmounts.length;
		System.arraycopy(data, index, ticketPrices, 0, ticketPrices.length);
		index += ticketPrices.length;
		System.arraycopy(data, index, balances, 0, balances.length);
		index += balances.length;
		// Single-byte fields use post-increment so that index moves past them.
		this.transTypes = data[index++];
		this.addTransTypes = data[index++];
		System.arraycopy(data, index, cardTransCounts, 0, cardTransCounts.length);
		index += cardTransCounts.length;
		System.arraycopy(data, index, cardConsumeCounts, 0, cardConsumeCounts.length);
		index += cardConsumeCounts.length;
		System.arraycopy(data, index, accuSillMonths, 0, accuSillMonths.length);
		index += accuSillMonths.length;
		this.busSillCounts = data[index++];
		this.metroSillCounts = data[index++];
		this.uniteSillCounts = data[index++];
		System.arraycopy(data, index, terminalPorts, 0, terminalPorts.length);
		index += terminalPorts.length;
		System.arraycopy(data, index, entryTimes, 0, entryTimes.length);
		index += entryTimes.length;
		System.arraycopy(data, index, psamNos, 0, psamNos.length);
		index += psamNos.length;
		System.arraycopy(data, index, lastTransTimes, 0, lastTransTimes.length);
		index += lastTransTimes.length;
		this.regionCodes = data[index++];
		System.arraycopy(data, index, regionCardTypes, 0, regionCardTypes.length);
		index += regionCardTypes.length;
		this.regionSeedCodes = data[index++];
		System.arraycopy(data, index, tacNos, 0, tacNos.length);
		index += tacNos.length;
		// tkData is the last field read, so index is not advanced afterwards.
		System.arraycopy(data, index, tkData, 0, tkData.length);
		// The returned text reflects the values just copied; merOrderNos keeps its initial empty
		// value.
		return print();
	}

}
