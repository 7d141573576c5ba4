/*
 * Stores one character of an upload record, with each single-letter field holding one value. The
 * field names are the JSON keys themselves, so renaming a field changes the key, and files already
 * written would then load with that field at its default.
 */
package com.jalviza.pth.model.test;

/**
 * 上传记录中的一个字（短字段名即 <rid>_data.txt 里的 JSON 键）
 */
public class TermUploadItem {
    private String w; // 字
    private String p; // 拼音
    private int a; // isWrong
    /**
     * Five float scores sit side by side (b, f, g, c, d). The types give no protection against
     * swapping them, so match each letter to its comment when copying values.
     */
    private float b; // score
    private float f; // toneScore
    private float g; // phoneScore
    private float c; // shengScore
    private float d; // yunScore
    private String z; // sheng
    private String x; // yun
    /**
     * The letters follow no pattern (e is start, y is end), so look each one up in its comment
     * rather than guessing.
     */
    private long e; // start
    private long y; // end
    private int t; // tone
    private String s; // pinYinTs

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public int getA() {
        return a;
    }

    public void setA(int a) {
        this.a = a;
    }

    public float getB() {
        return b;
    }

    public void setB(float b) {
        this.b = b;
    }

    public float getF() {
        return f;
    }

    public void setF(float f) {
        this.f = f;
    }

    public float getG() {
        return g;
    }

    public void setG(float g) {
        this.g = g;
    }

    public float getC() {
        return c;
    }

    public void setC(float c) {
        this.c = c;
    }

    public float getD() {
        return d;
    }

    public void setD(float d) {
        this.d = d;
    }

    public String getZ() {
        return z;
    }

    public void setZ(String z) {
        this.z = z;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public long getE() {
        return e;
    }

    public void setE(long e) {
        this.e = e;
    }

    public long getY() {
        return y;
    }

    public void setY(long y) {
        this.y = y;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }
}
