package app.text;

/** LocaleHolder's companion; it holds nothing. */
public final class LocaleHolderCompanion {}
