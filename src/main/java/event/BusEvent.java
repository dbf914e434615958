package event;

/** A base bus event; posting one asks a screen to re-read its view model. */
public class BusEvent {}
