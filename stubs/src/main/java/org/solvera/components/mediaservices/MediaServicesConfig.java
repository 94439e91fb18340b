// Stand-in for the platform's media services settings: the output format of converted documents.
package org.solvera.components.mediaservices;

import java.util.Collections;
import java.util.List;

import org.solvera.core.module.config.ConfigItem;
import org.solvera.core.module.config.Configurable;
import org.springframework.stereotype.Component;

@Component("org.solvera.components.mediaservices.MediaServicesConfig")
public class MediaServicesConfig implements Configurable {

	/** Extension of the attachment a document is converted to for playing. */
	public static final String DOC_OUTPUT_FORMAT = "DOC_OUTPUT_FORMAT";

	@Override
	public List<ConfigItem> initConfig() {
		return Collections.singletonList(new ConfigItem("document output format", DOC_OUTPUT_FORMAT, "swf"));
	}
}
