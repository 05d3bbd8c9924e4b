package com.zenneto.haka11;

/**
 * Entries order by indoLength ascending; compareTo casts its argument, so comparing with anything
 * other than a Kamus throws ClassCastException.
 */
public class Kamus implements Comparable{

    private int id_kata;
    private String china;
    private String pinyin;
    private String indo;
    private String pinyinMark;
    private int indoLength;

    /**
     * id_kata -> id kata di database
     * china -> huruf china
     * pinyin -> nada suara
     * indo -> terjemahan indonesia
     * pinyinmark -> nada suara hasil convert
     * indoLength -> length positioning indo
     */

    //empty constructor
    public Kamus(){

    }

    public Kamus(int id_kata, String china, String pinyin, String indo,String pinyinMark,int indoLength){
        this.id_kata = id_kata;
        this.china = china;
        this.pinyin = pinyin;
        this.indo = indo;
        this.pinyinMark = pinyinMark;
        this.indoLength = indoLength;
    }

   //Pinyin mark
    public String getPinyinMark() {
        return pinyinMark;
    }
    public void setPinyinMark(String pinyinMark) {
        this.pinyinMark = pinyinMark;
    }

    //indo length positioning
    public int getIndoLength() {
        return indoLength;
    }
    public void setIndoLength(int indoLength) {
        this.indoLength = indoLength;
    }

    //id kata
    public int getId_kata() {
        return id_kata;
    }
    public void setId_kata(int id_kata) {
        this.id_kata = id_kata;
    }

    //china
    public String getChina() {
        return china;
    }
    public void setChina(String china) {
        this.china = china;
    }

    //pinyin
    public String getPinyin() {
        return pinyin;
    }
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    //indo
    public String getIndo() {
        return indo;
    }
    public void setIndo(String indo) {
        this.indo = indo;
    }


    //order by Ascending IndoLength
    @Override
    public int compareTo(Object compareKamus) {
        int compareIndoLength=((Kamus)compareKamus).getIndoLength();
        // Both lengths are zero or more, so the difference cannot overflow; for example, 3 against
        // 10 gives -7 and the shorter entry sorts first.
        return this.getIndoLength()-compareIndoLength;
    }

}
