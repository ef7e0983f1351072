package com.zhuziplay.common.model;

/**
 * Plain role fields that HttpClient.preOrder copies into the request body.
 */
public class RoleInfo {
    public String roleId;
    public String roleName;
    public String serverId;
}
