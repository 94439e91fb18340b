// Stand-in for the platform's web configuration: database, MyBatis, uploads, JSON views and the mobile dispatcher.
package org.solvera.core.config;

import java.util.List;
import java.util.Locale;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.h2.jdbcx.JdbcDataSource;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.mapper.MapperScannerConfigurer;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.service.IModuleAccessConfig;
import org.solvera.core.web.ModuleAccessInterceptor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.ViewResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.PathMatchConfigurer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;

@Configuration
@EnableWebMvc
@ComponentScan("org.solvera")
public class PlatformConfig implements WebMvcConfigurer {

	private final List<IModuleAccessConfig> accessConfigs;

	public PlatformConfig(List<IModuleAccessConfig> accessConfigs) {
		this.accessConfigs = accessConfigs;
	}

	@Bean
	public DataSource dataSource() {
		String url = ConfigHolder.getSetting("jdbc.url");
		if (url == null || url.trim().isEmpty()) {
			url = "jdbc:h2:mem:platform;MODE=MySQL;DB_CLOSE_DELAY=-1";
		}
		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL(url);
		dataSource.setUser("sa");
		return dataSource;
	}

	@Bean
	public JdbcTemplate jdbcTemplate(DataSource dataSource) {
		return new JdbcTemplate(dataSource);
	}

	@Bean
	public NamedParameterJdbcTemplate namedParameterJdbcTemplate(DataSource dataSource) {
		return new NamedParameterJdbcTemplate(dataSource);
	}

	@Bean
	public SqlSessionFactory sqlSessionFactory(DataSource dataSource) throws Exception {
		SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
		factory.setDataSource(dataSource);
		factory.setMapperLocations(new PathMatchingResourcePatternResolver().getResources("classpath*:org/solvera/bizmodules/**/*.xml"));
		org.apache.ibatis.session.Configuration configuration = new org.apache.ibatis.session.Configuration();
		configuration.setMapUnderscoreToCamelCase(true);
		factory.setConfiguration(configuration);
		return factory.getObject();
	}

	/** Mapper interfaces are the ones annotated @MybatisRepository. */
	@Bean
	public static MapperScannerConfigurer mapperScannerConfigurer() {
		MapperScannerConfigurer configurer = new MapperScannerConfigurer();
		configurer.setBasePackage("org.solvera");
		configurer.setAnnotationClass(MybatisRepository.class);
		configurer.setSqlSessionFactoryBeanName("sqlSessionFactory");
		return configurer;
	}

	@Bean
	public CommonsMultipartResolver multipartResolver() {
		CommonsMultipartResolver resolver = new CommonsMultipartResolver();
		resolver.setDefaultEncoding("UTF-8");
		return resolver;
	}

	/** Every view name, "" included, renders the model as JSON. */
	@Bean
	public ViewResolver jsonViewResolver() {
		return new ViewResolver() {
			@Override
			public View resolveViewName(String viewName, Locale locale) {
				return new MappingJackson2JsonView();
			}
		};
	}

	@Override
	@SuppressWarnings("deprecation")
	public void configurePathMatch(PathMatchConfigurer configurer) {
		configurer.setUseSuffixPatternMatch(true);
	}

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		registry.addInterceptor(new ModuleAccessInterceptor(accessConfigs));
	}
}
