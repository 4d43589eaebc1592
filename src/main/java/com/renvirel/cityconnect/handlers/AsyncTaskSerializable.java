/*
 * Declares a generic class with three type parameters and no members.
 */
package com.renvirel.cityconnect.handlers;

public class AsyncTaskSerializable<Params, Progress, Result>
{}
