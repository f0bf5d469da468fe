package com.melmevan.ipermove.event;

/**
 * Created by the home page; it sends nothing.
 */
public class FasciaSaveEvent {
}
