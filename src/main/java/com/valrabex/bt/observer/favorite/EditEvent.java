package com.valrabex.bt.observer.favorite;

/** A wish folder was edited. */
public class EditEvent {
}
