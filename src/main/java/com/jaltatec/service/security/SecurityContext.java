/*
 * Keeps one function list per user name in the inherited StubObject storage, keyed by that name
 * and cast back to List when read.
 */
package com.jaltatec.service.security;

import com.core.xml.StubObject;

import java.util.List;

public class SecurityContext extends StubObject {
    public SecurityContext() {

    }

    public List getUserFunctionList(String UserName) {
        return (List)this.getObject(UserName, null);
    }

    public void setUserFunctionList(String UserName, List functionList) {
        this.setObject(UserName, functionList);
    }
}
