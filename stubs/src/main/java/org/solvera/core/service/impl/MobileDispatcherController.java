// Stand-in for the platform's mobile dispatcher: /mobile/{serviceCode}/{version}.json reaches the handler bean.
package org.solvera.core.service.impl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

@Controller
public class MobileDispatcherController {

	private final Map<String, DispatcherAbstractServiceImpl> services = new HashMap<String, DispatcherAbstractServiceImpl>();
	private final ObjectMapper objectMapper = new ObjectMapper();

	public MobileDispatcherController(List<DispatcherAbstractServiceImpl> handlers) {
		for (DispatcherAbstractServiceImpl handler : handlers) {
			String key = handler.getServiceCode() + "/" + handler.getVersion();
			DispatcherAbstractServiceImpl other = services.put(key, handler);
			if (other != null) {
				throw new IllegalStateException("Two handlers for service " + key + ": " + other.getClass().getName()
						+ " and " + handler.getClass().getName());
			}
		}
	}

	@RequestMapping("/mobile/{serviceCode}/{version}")
	@ResponseBody
	public Map<String, Object> dispatch(@PathVariable String serviceCode, @PathVariable String version, HttpServletRequest request) {
		DispatcherAbstractServiceImpl handler = services.get(serviceCode + "/" + version);
		if (handler == null) {
			return failure("Unknown service " + serviceCode + " version " + version);
		}
		Object data;
		try {
			data = handler.doProcess(request);
		} catch (RuntimeException e) {
			return failure(e.getMessage() != null ? e.getMessage() : e.toString());
		}
		Map<String, String> naming = handler.getPropertyNamingStrategy();
		return success(naming == null ? data : rename(objectMapper.valueToTree(data), naming));
	}

	public static Map<String, Object> success(Object data) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("success", true);
		answer.put("data", data);
		return answer;
	}

	public static Map<String, Object> failure(String message) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("success", false);
		answer.put("message", message);
		return answer;
	}

	/** Writes every field named by a map value under its map key, at any depth. */
	private JsonNode rename(JsonNode node, Map<String, String> naming) {
		if (node instanceof ArrayNode) {
			for (JsonNode element : node) {
				rename(element, naming);
			}
		} else if (node instanceof ObjectNode) {
			ObjectNode object = (ObjectNode) node;
			ObjectNode renamed = objectMapper.createObjectNode();
			for (Iterator<Map.Entry<String, JsonNode>> fields = object.fields(); fields.hasNext();) {
				Map.Entry<String, JsonNode> field = fields.next();
				renamed.set(field.getKey(), rename(field.getValue(), naming));
			}
			for (Map.Entry<String, String> entry : naming.entrySet()) {
				if (renamed.has(entry.getValue())) {
					renamed.set(entry.getKey(), renamed.remove(entry.getValue()));
				}
			}
			object.removeAll();
			object.setAll(renamed);
		}
		return node;
	}
}
