// Stand-in for Simple Facebook's com.sromku.simple.fb.entities.Profile (served by no registry): a
// Facebook user's id, name and e-mail (name and e-mail may be null).
package com.sromku.simple.fb.entities;

public class Profile {

    private final String id;
    private final String name;
    private final String email;

    public Profile(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
