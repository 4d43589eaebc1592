/*
 * Holds a map viewport read from JSON through the Jackson 1.x (codehaus) annotations: four edge
 * values plus a nested center point. Each annotated setter fills one JSON key. Each getter returns
 * the stored field, which stays null when its key is absent.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

@SuppressWarnings("unused")
public class AddAlertResponseViewPort {
	
	private Double top;
	private Double bottom;
	private Double left;
	private Double right;
	private AddAlertResponseViewPortCenter center;
	private Short zoom;

    //////////////////////////  Set-n-Get  /////////////////////////////////////////////////////////

    @JsonProperty("top")
    @JsonSetter
    public void setTop(Double val) {top = val;}   

    public Double getTop() {return top;}

    @JsonProperty("bottom")
    @JsonSetter
    public void setBottom(Double val) {bottom = val;}   

    public Double getBottom() {return bottom;}

    @JsonProperty("left")
    @JsonSetter
    public void setLeft(Double val) {left = val;}   

    public Double getLeft() {return left;}

    @JsonProperty("right")
    @JsonSetter
    public void setRight(Double val) {right = val;}   

    public Double getRight() {return right;}

    /**
     * The JSON key "center" is bound here whatever the method is called. Its object is parsed into
     * an AddAlertResponseViewPortCenter.
     */
    @JsonProperty("center")
    @JsonSetter
    public void setCenterlat(AddAlertResponseViewPortCenter val) {center = val;}

    public AddAlertResponseViewPortCenter getCenterlat() {return center;}   
    
    
}
