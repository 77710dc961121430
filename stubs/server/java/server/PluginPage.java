/*
 * Stand-in for the outside parts-circling page that ActivityDrawCircle opens in its WebView
 * (ConstantAPI.Plugin_URL + "/ycyj/#/pagehome?vin=…"). It is not rebuilt: a plain page lists the
 * parts of the VIN's car with a tick box each, and its getPartList() answers the ticked ones in
 * the shape BeanMingJueParts reads. The parts come from /plugin/ycyj/parts?vin=….
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

class PluginPage {

    private static final String PAGE = "<html><head><meta charset=\"utf-8\"></head><body><div id=\"parts\"></div><script>\n"
            + "var vin = (location.hash.match(/vin=([^&]*)/) || [])[1] || '';\n"
            + "var parts = [];\n"
            + "fetch('parts?vin=' + vin).then(function (r) { return r.json(); }).then(function (list) {\n"
            + "  parts = list;\n"
            + "  document.getElementById('parts').innerHTML = list.map(function (p, i) {\n"
            + "    return '<label><input type=\"checkbox\" id=\"p' + i + '\">' + p.partName + ' ' + p.oeCode + '</label><br>';\n"
            + "  }).join('');\n"
            + "});\n"
            + "function getPartList() {\n"
            + "  return JSON.stringify(parts.filter(function (p, i) { return document.getElementById('p' + i).checked; }));\n"
            + "}\n"
            + "</script></body></html>";

    static void register(ShopServer s, PartsApi partsApi) {
        s.route("/plugin/ycyj/", req -> req.send(200, "text/html; charset=utf-8", PAGE.getBytes(StandardCharsets.UTF_8)));
        s.route("/plugin/ycyj/parts", req -> parts(s, partsApi, req));
    }

    private static void parts(ShopServer s, PartsApi partsApi, ShopServer.Req req) throws IOException {
        JsonArray list = new JsonArray();
        JsonObject entry = s.find("vins", "vin", req.param("vin") == null ? "" : req.param("vin").toUpperCase());
        if (entry != null) {
            for (JsonObject part : partsApi.parts(ShopServer.str(entry, "carId"))) {
                JsonObject p = new JsonObject();
                p.addProperty("partName", ShopServer.str(part, "name"));
                p.addProperty("oeCode", ShopServer.str(part, "oemCode"));
                p.addProperty("sysOeCode", ShopServer.str(part, "oemCode"));
                list.add(p);
            }
        }
        req.send(200, "application/json; charset=utf-8", ShopServer.GSON.toJson(list).getBytes(StandardCharsets.UTF_8));
    }
}
