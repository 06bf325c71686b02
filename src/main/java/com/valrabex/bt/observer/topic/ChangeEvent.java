package com.valrabex.bt.observer.topic;

/**
 * A change to a topic's content that its detail page shows.
 */
public class ChangeEvent {
}
