package events;

/** Asks the fragments on screen to re-read their view models. */
public class RefreshEvent {}
