#!/usr/bin/env bash
# Stops the Parse server that start.sh started, by its pid. PostgreSQL keeps running.
cd "$(dirname "$0")"
[ -f parse-server.pid ] || exit 0
pid=$(cat parse-server.pid)
if kill "$pid" 2>/dev/null; then
  for _ in $(seq 20); do kill -0 "$pid" 2>/dev/null || break; sleep 0.5; done
fi
rm -f parse-server.pid
