// Stand-in for the platform's module host: installs the schemas and logs every module descriptor at start.
package org.solvera.core.module;

import java.io.IOException;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

@Component
public class ModuleHost {

	private static final Log LOG = LogFactory.getLog(ModuleHost.class);

	public ModuleHost(DataSource dataSource) throws IOException {
		PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		ResourceDatabasePopulator populator = new ResourceDatabasePopulator();
		populator.setSqlScriptEncoding("UTF-8");
		populator.addScript(resolver.getResource("classpath:schema.sql"));
		populator.addScripts(resolver.getResources("classpath*:org/solvera/bizmodules/**/install.sql"));
		populator.addScript(resolver.getResource("classpath:data.sql"));
		populator.execute(dataSource);
		LocalModuleAdapter.dataSource = dataSource;
		ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
		scanner.addIncludeFilter(new AssignableTypeFilter(LocalModuleAdapter.class));
		for (BeanDefinition definition : scanner.findCandidateComponents("org.solvera")) {
			LocalModuleAdapter module = (LocalModuleAdapter) BeanUtils.instantiateClass(
					ClassUtils.resolveClassName(definition.getBeanClassName(), getClass().getClassLoader()));
			LOG.info("Module " + module.name() + " " + module.version() + " (" + module.getClass().getName() + ") dependencies "
					+ java.util.Arrays.toString(module.dependencyModules()) + " installed=" + module.checkInstall()
					+ " status=" + module.checkStatus());
		}
	}
}
