/*
 * Declares a class that extends Object directly and adds no members.
 */
package com.renvirel.cityconnect.handlers;

public class SerialAsyncTaskExecutor extends Object
{
}
