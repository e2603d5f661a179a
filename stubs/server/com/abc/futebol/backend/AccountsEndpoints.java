/*
 * Stand-in for the club's backend (not the real one): the account calls (register, login, password
 * recovery, Facebook profile upload), the device tokens and the contact messages. Users are kept in
 * memory. Replies: "OK|message[|more fields]"; an error is a plain readable message.
 */
package com.abc.futebol.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AccountsEndpoints {

    static class User {
        String id, email, password, firstName, lastName, nick = "", facebookId;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final List<String> messages = new ArrayList<>();

    private static String p(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? "" : value.trim();
    }

    private static String signedIn(User u) {
        return "OK|Bem-vindo, " + u.firstName + "!|" + u.id + "|" + u.firstName + "|" + u.nick;
    }

    public synchronized String register(Map<String, String> params, BackendServer server) {
        String email = p(params, "email").toLowerCase();
        if (email.isEmpty() || p(params, "password").isEmpty()) return "Informe o e-mail e a senha.";
        if (users.containsKey(email)) return "O e-mail " + email + " já está cadastrado.";
        User u = new User();
        u.id = String.valueOf(1000 + users.size() + 1);
        u.email = email;
        u.password = p(params, "password");
        u.firstName = p(params, "firstName");
        u.lastName = p(params, "lastName");
        users.put(email, u);
        return "OK|Cadastro concluído, " + u.firstName + ". Entre com o seu e-mail e a sua senha.";
    }

    public synchronized String login(Map<String, String> params, BackendServer server) {
        User u = users.get(p(params, "email").toLowerCase());
        if (u == null) return "E-mail não cadastrado.";
        if (!u.password.equals(p(params, "password"))) return "Senha incorreta.";
        return signedIn(u);
    }

    public synchronized String recovery(Map<String, String> params, BackendServer server) {
        User u = users.get(p(params, "email").toLowerCase());
        if (u == null) return "E-mail não cadastrado.";
        return "OK|Enviamos para " + u.email + " as instruções para criar uma nova senha.";
    }

    /** The Facebook profile signs in the user with that Facebook id or e-mail, created on first use. */
    public synchronized String facebook(Map<String, String> params, BackendServer server) {
        String fbId = p(params, "id");
        if (fbId.isEmpty()) return "Perfil do Facebook sem identificação.";
        String email = p(params, "email").toLowerCase();
        User u = null;
        for (User each : users.values()) if (fbId.equals(each.facebookId)) u = each;
        if (u == null) u = users.get(email);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(1000 + users.size() + 1);
            u.email = email.isEmpty() ? "fb" + fbId : email;
            u.password = "";
            u.firstName = p(params, "firstName");
            u.lastName = p(params, "lastName");
            users.put(u.email, u);
        }
        u.facebookId = fbId;
        return signedIn(u);
    }

    public synchronized String token(Map<String, String> params, BackendServer server) {
        String token = p(params, "token");
        if (token.isEmpty()) return "Token ausente.";
        tokens.put(token, p(params, "push"));
        return "OK|Token registrado.";
    }

    public synchronized String contact(Map<String, String> params, BackendServer server) {
        String text = p(params, "message");
        if (p(params, "email").isEmpty() || p(params, "name").isEmpty() || text.isEmpty()) return "Preencha todos os campos.";
        messages.add(p(params, "name") + " <" + p(params, "email") + ">: " + text);
        return "OK|Mensagem recebida: " + text;
    }
}
