package workers

/** The application's WorkManager factory: Hilt's, built by the DI component (app/di). */
typealias AppWorkerFactory = androidx.hilt.work.HiltWorkerFactory
