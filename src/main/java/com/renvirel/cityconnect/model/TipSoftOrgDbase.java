/*
 * An empty class with no fields, methods or annotations.
 */
package com.renvirel.cityconnect.model;

public class TipSoftOrgDbase {
}
