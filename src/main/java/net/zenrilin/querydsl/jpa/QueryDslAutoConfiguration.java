/*
 * Spring Boot auto-configuration that registers a JPAQueryFactory built on the context's
 * EntityManager. It applies only when Querydsl JPA and Spring Data's Querydsl executor are on the
 * classpath and no JPAQueryFactory bean already exists, and it is processed after JPA repository
 * auto-configuration.
 */
package net.zenrilin.querydsl.jpa;

import com.querydsl.jpa.impl.JPAQueryFactory;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.data.jpa.JpaRepositoriesAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.data.jpa.repository.support.QuerydslJpaPredicateExecutor;

/**
 * Querydsl 自动注入
 *
 */
@ConditionalOnClass({ JPAQueryFactory.class, QuerydslJpaPredicateExecutor.class })
@ConditionalOnMissingBean(JPAQueryFactory.class)
@AutoConfigureAfter(JpaRepositoriesAutoConfiguration.class)
public class QueryDslAutoConfiguration {

    // Spring resolves the EntityManager parameter from the application context, so one must be
    // available.
    @Autowired
    @Bean
    public JPAQueryFactory jpaQuery(EntityManager entityManager) {
        // Queries created from this factory all run against this one EntityManager.
        return new JPAQueryFactory(entityManager);
    }
}
