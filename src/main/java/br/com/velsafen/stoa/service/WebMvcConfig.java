/*
 * Registers a date formatter with Spring MVC so that dates bound by the web layer are parsed and
 * printed as a four-digit year, two-digit month and two-digit day joined by hyphens.
 */
package br.com.velsafen.stoa.service;

import java.time.format.DateTimeFormatter;

import org.springframework.context.annotation.Configuration;
import org.springframework.format.FormatterRegistry;
import org.springframework.format.datetime.standard.DateTimeFormatterRegistrar;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebMvcConfig implements WebMvcConfigurer {

    @Override
    public void addFormatters(FormatterRegistry registry) {
        DateTimeFormatterRegistrar registrar = new DateTimeFormatterRegistrar();
        DateTimeFormatter customFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        registrar.setDateFormatter(customFormatter);
        // The formatter must be set before this call, because the registrar reads it while
        // registering.
        registrar.registerFormatters(registry);
    }
}
