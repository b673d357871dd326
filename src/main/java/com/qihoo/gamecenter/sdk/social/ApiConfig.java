package com.qihoo.gamecenter.sdk.social;

/**
 * Server addresses of the social pages.
 */
public final class ApiConfig {
    // Data of the personal page (GET, answer described in PersonalLoader). Not final: tests point it
    // at a local server.
    public static String PERSONAL_API = "https://gamecenter.example.com/api/personal";
}
