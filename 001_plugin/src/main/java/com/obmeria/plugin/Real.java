/*
 * Wraps a single nullable Double. Any int, short, long, float, double, decimal string or other
 * Real can set it, and it can be read back as any of those primitive types. A Real built with the
 * no-argument constructor holds null, so every getter and toString throws NullPointerException
 * until a setter has run.
 */
package com.obmeria.plugin;

public class Real {
    private Double value = null;

    public Real() {}

    public Real(Real v) {
        setValue(v);
    }

    public Real(int v) {
        setValue(v);
    }

    public Real(short v) {
        setValue(v);
    }

    public Real(long v) {
        setValue(v);
    }

    public Real(float v) {
        setValue(v);
    }

    public Real(double v) {
        setValue(v);
    }

    public Real(String v) {
        setValue(v);
    }

    /**
     * Copies the other Real's current number, so later changes to v do not affect this one.
     */
    public void setValue(Real v) {
        this.value = new Double(v.doubleValue());
    }

    public void setValue(int v) {
        this.value = new Double(v);
    }

    public void setValue(long v) {
        this.value = new Double(v);
    }

    public void setValue(short v) {
        this.value = new Double(v);
    }

    public void setValue(float v) {
        this.value = new Double(v);
    }

    public void setValue(double v) {
        this.value = new Double(v);
    }

    /**
     * Double.parseDouble throws NumberFormatException for text that is not a number, such as
     * "abc", and NullPointerException for null.
     */
    public void setValue(String v) {
        this.value = new Double(Double.parseDouble(v));
    }

    /**
     * The value is narrowed to float before formatting, so the text shows float precision rather
     * than the full double.
     */
    public String toString() {
        return new Float(this.value.floatValue()).toString();
    }

    /**
     * Narrowing drops any fraction, for example 2.9 becomes 2.
     */
    public int intValue() {
        return this.value.intValue();
    }

    public short shortValue() {
        return this.value.shortValue();
    }

    public long longValue() {
        return this.value.longValue();
    }

    public float floatValue() {
        return this.value.floatValue();
    }

    public double doubleValue() {
        return this.value.doubleValue();
    }
}
