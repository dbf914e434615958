package permission;

/** The answer to one runtime-permission request. */
public enum PermissionState { GRANTED, DENIED, PERMANENTLY_DENIED }
