/*
 * Declares an empty class in the api package with no fields or methods.
 */
package com.melmevan.ipermove.api;

public class ApiServer {

}
