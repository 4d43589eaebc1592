/*
 * Holds the x and y of a viewport's center, filled by Jackson from the keys "x" and "y". Either
 * one stays null if its key is missing, because the fields are boxed Doubles.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

@SuppressWarnings("unused")
public class AddAlertResponseViewPortCenter {
	
	private Double x;
	private Double y;
	
    //////////////////////////  Set-n-Get  /////////////////////////////////////////////////////////

    @JsonProperty("x")
    @JsonSetter
    public void setX(Double val) {x = val;}   

    public Double getX() {return x;}

    @JsonProperty("y")
    @JsonSetter
    public void setY(Double val) {y = val;}   

    public Double getY() {return y;}

}
