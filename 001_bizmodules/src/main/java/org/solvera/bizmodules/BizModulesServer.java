package org.solvera.bizmodules;

import java.io.File;
import java.nio.file.Files;

import org.apache.catalina.Context;
import org.apache.catalina.Wrapper;
import org.apache.catalina.startup.Tomcat;
import org.solvera.core.config.PlatformConfig;
import org.solvera.core.module.config.ConfigHolder;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Starts the business modules: embedded Tomcat on server.port with the Spring DispatcherServlet on /.
 */
public class BizModulesServer {

	public static void main(String[] args) throws Exception {
		Tomcat tomcat = new Tomcat();
		File baseDir = Files.createTempDirectory("bizmodules").toFile();
		tomcat.setBaseDir(baseDir.getAbsolutePath());
		tomcat.setPort(Integer.parseInt(ConfigHolder.getSetting("server.port")));
		tomcat.getConnector();

		AnnotationConfigWebApplicationContext webContext = new AnnotationConfigWebApplicationContext();
		webContext.register(PlatformConfig.class);
		Context context = tomcat.addContext("", baseDir.getAbsolutePath());
		// The web application sees the classes of this class loader (exec:java keeps them out of the system one).
		context.setParentClassLoader(BizModulesServer.class.getClassLoader());
		Wrapper servlet = Tomcat.addServlet(context, "dispatcher", new DispatcherServlet(webContext));
		servlet.setLoadOnStartup(1);
		context.addServletMappingDecoded("/", "dispatcher");

		tomcat.start();
		tomcat.getServer().await();
	}
}
